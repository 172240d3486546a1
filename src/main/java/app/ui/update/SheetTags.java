/*
 * Exposes a mutable static tag string.
 */
package app.ui.update;

public abstract class SheetTags {
    public static String tag = "et.n";
}
