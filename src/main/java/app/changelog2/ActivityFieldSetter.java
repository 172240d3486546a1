/*
 * Member injection for ChangelogSlideFragment: it stores the given theme controller in the
 * fragment's themeManager field.
 */
package app.changelog2;

import ui.theme.ThemeController;

public abstract class ActivityFieldSetter {
    public static void setBinding(ChangelogSlideFragment activity, ThemeController themeManager) {
        activity.themeManager = themeManager;
    }
}
