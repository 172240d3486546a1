/*
 * assignViewModel writes the given ThemeController straight into the fragment's public
 * themeManager field, replacing any earlier value. It sets no view model and touches no other
 * state.
 */
package obmemex.changepassword;

import ui.theme.ThemeController;

import ir.welvotra.android.obmemex.presentation.main.setting.changepassword.ObmemexChangePasswordFragment;

public abstract class ViewModelAssigner {

    public static void assignViewModel(ObmemexChangePasswordFragment obmemexChangePasswordFragment, ThemeController themeController) {
        obmemexChangePasswordFragment.themeManager = themeController;
    }

}
