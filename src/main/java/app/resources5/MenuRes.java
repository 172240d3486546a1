/*
 * Gives three menu names fixed int values in non-final static fields.
 */
package app.resources5;

public abstract class MenuRes
{
	public static int home_popup_menu = 2131689473;
	public static int albedor_bottom_navigation_menu = 2131689472;
	public static int support_menu = 2131689476;
}
