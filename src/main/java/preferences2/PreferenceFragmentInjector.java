/*
 * Member-injection helper that stores the given theme controller in the preference fragment's
 * themeManager field.
 */
package preferences2;

import ir.welvotra.android.core.beltavik.presentation.preference.PreferenceFragment;

import ui.theme.ThemeController;

public abstract class PreferenceFragmentInjector {

    public static void injectViewModel(PreferenceFragment preferenceFragment, ThemeController themeController) {
        preferenceFragment.themeManager = themeController;
    }
}
