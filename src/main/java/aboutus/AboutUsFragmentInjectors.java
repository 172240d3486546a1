/*
 * Static field injectors for AboutUsFragment. One assigns the LanguageManager to languageManager
 * and the other assigns the ThemeController to themeManager. Each writes a public field directly,
 * so both must run before the fragment reads those fields.
 */
package aboutus;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.setting.about.AboutUsFragment;

import app.base.LanguageManager;

public abstract class AboutUsFragmentInjectors {
    public static void injectFragmentHelper(AboutUsFragment fragment, LanguageManager languageManager) {
        fragment.languageManager = languageManager;
    }

    public static void injectFragmentSettings(AboutUsFragment fragment, ThemeController themeController) {
        fragment.themeManager = themeController;
    }
}
