package app.auth.password;

import ui.theme.ThemeController;
import di.module.SettingsStore;

public abstract class FragmentFieldInjector {
  /**
   * Plain field setters, one per injected dependency of PasswordVerifyFragment2.
   */
  public static void setPreferences(
      PasswordVerifyFragment2 instance,
      SettingsStore preferences) {
    instance.preferences = preferences;
  }

  public static void setDialogHelper(
      PasswordVerifyFragment2 instance,
      ThemeController dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
