package app.obmemex.ui;

/*
 * Holds a class name string.
 */
public abstract class ObmemexRouteNames {
    /**
     * Public and non-final; ObmemexRouteNamesAlt holds the identical string.
     */
    public static String className = "rp.l1";
}
