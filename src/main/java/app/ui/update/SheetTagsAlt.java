/*
 * Exposes a static tag with the same value as SheetTags.
 */
package app.ui.update;

public abstract class SheetTagsAlt {
    public static String tag = "et.n";
}
