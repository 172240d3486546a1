/*
 * HiltDialogFragment casts its component to this type and injects itself once, cast to
 * ToolbarDialogFragment.
 */
package app.ui.dialog;

public interface ToolbarDialogInjector {
    void inject(ToolbarDialogFragment fragment);
}
