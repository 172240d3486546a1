package setting;

import app.dialogs.DialogRouter;
import app.base.LanguageManager;
import reflection.ClassResolver;
import app.dsign3.DialogLauncher;
import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.setting.SettingFragment;

/**
 * Static setters that write directly into SettingFragment's fields.
 */
public abstract class FragmentFieldInjector {
   /**
    * Field names differ from the injected types; for example, actionDispatcherService takes a
    * DialogRouter.
    */
   public static void injectActionDispatcherService(SettingFragment fragment, DialogRouter dialogRouter) {
      fragment.actionDispatcherService = dialogRouter;
   }

   public static void injectDigitalSignatureService(SettingFragment fragment, DialogLauncher dialogLauncher) {
      fragment.digitalSignatureService = dialogLauncher;
   }

   public static void injectLanguageManager(SettingFragment fragment, LanguageManager languageManager) {
      fragment.languageManager = languageManager;
   }

   public static void injectNavigation(SettingFragment fragment, ClassResolver classResolver) {
      // navigation is a ClassResolver, not a navigation component.
      fragment.navigation = classResolver;
   }

   public static void injectThemeManager(SettingFragment fragment, ThemeController themeController) {
      fragment.themeManager = themeController;
   }
}
