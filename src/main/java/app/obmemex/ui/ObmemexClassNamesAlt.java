package app.obmemex.ui;

/*
 * Holds a class name string.
 */
public abstract class ObmemexClassNamesAlt {
    /**
     * Same value as ObmemexClassNames.className, but each field changes independently.
     */
    public static String className = "rp.g0";
}
