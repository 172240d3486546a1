/*
 * Holds one public static, non-final int resource id, support_menu.
 */
package app.resources14;

public abstract class MiscIds {
    public static int support_menu = 2131689476;
}
