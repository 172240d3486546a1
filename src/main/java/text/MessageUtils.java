package text;

import android.text.TextUtils;

/** Message texts of the older pages. */
public final class MessageUtils {

    private MessageUtils() {
    }

    /** The message, or the fallback when it is null or empty. */
    public static String orDefault(String message, String fallback) {
        return TextUtils.isEmpty(message) ? fallback : message;
    }
}
