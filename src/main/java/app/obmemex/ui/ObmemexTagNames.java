package app.obmemex.ui;

/*
 * Holds a class name string.
 */
public abstract class ObmemexTagNames {
    /**
     * Public and non-final; ObmemexTagNamesAlt holds the identical string.
     */
    public static String tagName = "rp.x0";
}
