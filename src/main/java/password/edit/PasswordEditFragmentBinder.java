package password.edit;

import ui.theme.ThemeController;

import ir.welvotra.android.password.presentation.edit.PasswordEditFragment;

public abstract class PasswordEditFragmentBinder {

    /**
     * The validator argument is stored in the fragment's themeManager field. A later call
     * overwrites it.
     */
    public static void bindValidator(PasswordEditFragment fragment, ThemeController themeValidator) {
        fragment.themeManager = themeValidator;
    }
}
