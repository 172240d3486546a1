/*
 * Static setters for a PermissionBusinessBottomSheet: one stores a LanguageManager into
 * languageManager, the other a ThemeController into themeManager.
 */
package permission;

import ui.theme.ThemeController;

import app.base.LanguageManager;

public abstract class InjectionHelper {
  public static void injectComponentManager(PermissionBusinessBottomSheet instance,
      LanguageManager languageManager) {
    instance.languageManager = languageManager;
  }

  public static void injectHelper(PermissionBusinessBottomSheet instance,
      ThemeController themeController) {
    instance.themeManager = themeController;
  }
}
