package core.app.main.util;

/** Null checks of the older pages (the transaction filter's dates). */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isNull(Object value) {
        return value == null;
    }
}
