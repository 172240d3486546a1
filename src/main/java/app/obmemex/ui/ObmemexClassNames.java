package app.obmemex.ui;

/*
 * Holds a class name string.
 */
public abstract class ObmemexClassNames {
    /**
     * Public and non-final; ObmemexClassNamesAlt holds the identical string.
     */
    public static String className = "rp.g0";
}
