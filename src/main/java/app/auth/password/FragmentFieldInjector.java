/*
 * Static setters that assign injected dependencies straight into the fields of a
 * PasswordVerifyFragment. The target sits in another package, so its fields must stay public. No
 * null check is made, so passing null clears the field.
 */
package app.auth.password;

import ui.theme.ThemeController;
import di.module.SettingsStore;

public abstract class FragmentFieldInjector {
  /**
   * Plain field setters, one per injected dependency of password.PasswordVerifyFragment.
   */
  public static void setPreferences(
      password.PasswordVerifyFragment instance,
      SettingsStore preferences) {
    instance.preference = preferences;
  }

  public static void setDialogHelper(
      password.PasswordVerifyFragment instance,
      ThemeController dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
