package textutil;

/**
 * Text helpers of the older credit pages.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The value's text, or "" for null. */
    public static String nullToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The non-empty parts joined by the delimiter. */
    public static String join(String delimiter, Object... parts) {
        return app.text.StringUtils.joinSkipEmpty(delimiter, parts);
    }
}
