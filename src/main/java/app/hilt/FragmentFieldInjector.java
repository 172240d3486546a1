/*
 * Static setters that copy dependencies into public fields of an ObmemexSettingFragment, one field
 * per call.
 */
package app.hilt;

import app.resources.BiometricCipherStore;

import di.module.SettingsStore;

import ui.theme.ThemeController;

public abstract class FragmentFieldInjector {

  public FragmentFieldInjector() {
    
  }

  /**
   * Stores the BiometricCipherStore in the fragment's navigator field.
   */
  public static void setAppConfig(final ObmemexSettingFragment obmemexSettingFragment, final BiometricCipherStore navigator) {
    obmemexSettingFragment.navigator = navigator;
  }

  /**
   * Stores the SettingsStore in the fragment's settingsRepo field.
   */
  public static void setNavigator(final ObmemexSettingFragment obmemexSettingFragment, final SettingsStore settingsRepo) {
    obmemexSettingFragment.settingsRepo = settingsRepo;
  }

  /**
   * Stores the ThemeController in the fragment's helper field.
   */
  public static void setPreferences(final ObmemexSettingFragment obmemexSettingFragment, final ThemeController helper) {
    obmemexSettingFragment.helper = helper;
  }
}
