package app.barcode;

import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;

import app.util2.Text2Kt;

/**
 * Numeric input typed with Persian or Arabic-Indic digits: the key listener accepts all three digit
 * sets and normalize turns the text into Latin digits before it is used.
 */
public final class NumberNormalizer {
    private static final String ACCEPTED_DIGITS = "0123456789\u0660\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669"
            + "\u06F0\u06F1\u06F2\u06F3\u06F4\u06F5\u06F6\u06F7\u06F8\u06F9";

    private NumberNormalizer() {
    }

    /**
     * Persian and Arabic-Indic digits become Latin digits; everything else stays. Null gives "".
     */
    public static String normalize(String text) {
        return text == null ? "" : Text2Kt.toEnglishDigits(text);
    }

    public static String replacePersianNumber(String text) {
        return normalize(text);
    }

    public static KeyListener getKeyListener() {
        return DigitsKeyListener.getInstance(ACCEPTED_DIGITS);
    }
}
