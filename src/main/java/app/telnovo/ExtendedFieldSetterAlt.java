/*
 * Assigns a ThemeController into the themeManager field of a VelvaTroSlideFragment, null included.
 */
package app.telnovo;

import ui.theme.ThemeController;

public abstract class ExtendedFieldSetterAlt{
   
    public static void setValue(VelvaTroSlideFragment fragment, ThemeController themeManager) {
	fragment.themeManager = themeManager;
    }
}
