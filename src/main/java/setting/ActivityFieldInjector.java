/*
 * Member injection for SettingActivity: the static setter stores the given ThemeController in its
 * themeManager field.
 */
package setting;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.setting.SettingActivity;

public abstract class ActivityFieldInjector {
   public static void injectThemeManager(SettingActivity activity, ThemeController themeController) {
      activity.themeManager = themeController;
   }
}
