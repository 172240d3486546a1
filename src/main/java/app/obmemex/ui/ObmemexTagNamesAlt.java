package app.obmemex.ui;

/*
 * Holds a class name string.
 */
public abstract class ObmemexTagNamesAlt {
    /**
     * Same value as ObmemexTagNames.tagName, but each field changes independently.
     */
    public static String tagName = "rp.x0";
}
