/*
 * Static setters that assign the navigation and themeManager fields of an ObmemexCardListFragment
 * directly, null included.
 */
package app.obmemex.cardlist;

import reflection.ClassResolver;

import ui.theme.ThemeController;

public abstract class InjectorFieldSetter{
   
    public static void setNavigation(ObmemexCardListFragment fragment, ClassResolver navigation) {
	fragment.navigation = navigation;
    }
    public static void setThemeManager(ObmemexCardListFragment fragment, ThemeController themeManager) {
	fragment.themeManager = themeManager;
    }
}
