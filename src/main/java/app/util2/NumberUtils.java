package app.util2;

public abstract class NumberUtils {

    public static final boolean isEven(int value) {
        // Works for negatives: -3 % 2 is -1, giving false, and -4 % 2 is 0, giving true.
        return value % 2 == 0;
    }
}
