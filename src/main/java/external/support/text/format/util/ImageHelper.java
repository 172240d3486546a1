package external.support.text.format.util;

import app.util2.Text2Kt;

/**
 * Text checks of the SMS reader: Persian and Arabic digits are written as Latin digits.
 */
public final class ImageHelper {

    private ImageHelper() {
    }

    /** True when the text holds Persian or Arabic digits. */
    public static boolean needsNormalization(String text) {
        return text != null && !text.equals(Text2Kt.toEnglishDigits(text));
    }

    /** The text with its Persian and Arabic digits written as Latin digits. */
    public static String normalize(String text) {
        return text == null ? null : Text2Kt.toEnglishDigits(text);
    }

    /** True for null, empty or white-space-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
