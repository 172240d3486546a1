package app.dialog3;

import ir.welvotra.android.core.ui.dialog.AppFullscreenDialog;

/**
 * Contract for hosts that can display a fullscreen dialog.
 */
public interface FullscreenDialogHost {
    public void showDialog(AppFullscreenDialog.AppFullscreenDialogParams params,
                           boolean animation);

    // Default-argument helper: when bit 2 of the mask is set, animation defaults to false.
    public static void showDialogWithDefaults(FullscreenDialogHost fullscreenDialogHost, AppFullscreenDialog.AppFullscreenDialogParams params,
                                     boolean animation, int i, Object object) {
        // Any non-null object aborts here, so callers must pass null for the dialog to show.
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
        } else {
            // Mask value 2 overrides the caller's flag: i = 2 or 3 shows without animation, and i
            // = 0 or 1 keeps the passed value. Other bits are ignored.
            if ((i & 2) != 0) {
                animation = false;
            }
            fullscreenDialogHost.showDialog(params, animation);
        }
    }
}
