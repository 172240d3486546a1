/*
 * Static setter that writes the given ClassResolver into a ToolbarDialogFragment's presenter
 * field.
 */
package app.ui.dialog;

import reflection.ClassResolver;

public abstract class ToolbarDialogPresenterInjector {
    public static void injectPresenter(ToolbarDialogFragment fragment, ClassResolver presenter) {
        fragment.presenter = presenter;
    }
}
