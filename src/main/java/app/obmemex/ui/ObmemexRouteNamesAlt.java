package app.obmemex.ui;

/*
 * Holds a class name string.
 */
public abstract class ObmemexRouteNamesAlt {
    /**
     * Same value as ObmemexRouteNames.className, but each field changes independently.
     */
    public static String className = "rp.l1";
}
