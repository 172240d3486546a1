/*
 * Each setter assigns one dependency to one field of a SettingMainFragment without checks: a null
 * value is stored as given, and a null fragment throws NullPointerException. Field names do not
 * follow the types, so a DialogRouter goes into actionDispatcherService, a DialogLauncher into
 * digitalSignatureService and a ClassResolver into navigation.
 */
package setting;

import app.dialogs.DialogRouter;
import app.base.LanguageManager;
import reflection.ClassResolver;
import app.dsign3.DialogLauncher;
import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.setting.SettingMainFragment;

/**
 * Static setters that write directly into SettingMainFragment's fields.
 */
public abstract class FragmentFieldInjector {
   public static void injectActionDispatcherService(SettingMainFragment fragment, DialogRouter dialogRouter) {
      fragment.actionDispatcherService = dialogRouter;
   }

   public static void injectDigitalSignatureService(SettingMainFragment fragment, DialogLauncher dialogLauncher) {
      fragment.digitalSignatureService = dialogLauncher;
   }

   public static void injectLanguageManager(SettingMainFragment fragment, LanguageManager languageManager) {
      fragment.languageManager = languageManager;
   }

   public static void injectNavigation(SettingMainFragment fragment, ClassResolver classResolver) {
      fragment.navigation = classResolver;
   }

   public static void injectThemeManager(SettingMainFragment fragment, ThemeController themeController) {
      fragment.themeManager = themeController;
   }
}
