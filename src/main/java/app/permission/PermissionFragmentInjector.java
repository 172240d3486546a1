/*
 * Member-injection helpers that assign dependencies straight to PermissionFragment fields.
 * injectViewModel sets languageManager and injectPresenter sets themeManager, each replacing any
 * value already there.
 */
package app.permission;

import app.base.LanguageManager;
import ir.welvotra.android.dashboard.presentation.setting.permission.PermissionFragment;
import ui.theme.ThemeController;

public abstract class PermissionFragmentInjector {
    public static void injectViewModel(PermissionFragment instance, LanguageManager languageManager) {
        instance.languageManager = languageManager;
    }

    public static void injectPresenter(PermissionFragment instance, ThemeController presenter) {
        instance.themeManager = presenter;
    }
}
