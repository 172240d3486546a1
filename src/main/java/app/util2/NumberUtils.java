package app.util2;

public abstract class NumberUtils {

    public static final boolean isEven(int value) {
        // Works for negatives: -3 % 2 is -1, giving false, and -4 % 2 is 0, giving true.
        return value % 2 == 0;
    }

    /** The text as a whole number; null or text that is no number gives 0. */
    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
