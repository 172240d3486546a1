package util;

import android.app.Activity;

import app.ui.extensions.ActivityExtensionsKt;

/**
 * Screen helpers of the older settings pages.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        ActivityExtensionsKt.hideKeyboard(activity);
    }

    /**
     * Keeps only the digits of a typed number, Persian and Arabic digits written as Latin ones:
     * "۶۰۳۷-۹۹۱۲" gives "60379912"; null gives "".
     */
    public static String normalizeNumber(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            int digit = Character.digit(number.charAt(i), 10);
            if (digit >= 0) {
                sb.append((char) ('0' + digit));
            }
        }
        return sb.toString();
    }
}
