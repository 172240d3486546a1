/*
 * Stand-in for the liveness SDK's liveness dialog (ir/raldero's SDK internals are not in the tree
 * and not served): a plain dialog with the step's title; closing it runs the given action.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.function.Supplier;

import ir.raldero.mobile.android.sdk.sejam.common.Common$LivenessDialogType;

public class LivenessDialog {
    private final Supplier<Context> context;
    private final int image;
    public AlertDialog dialog;

    public LivenessDialog(Supplier<Context> context, int image) {
        this.context = context;
        this.image = image;
    }

    public void show(Common$LivenessDialogType type, String title, String actionText, Runnable onAction, Runnable onClosed) {
        if (dialog != null)
            dialog.dismiss();
        dialog = new AlertDialog.Builder(context.get()).setIcon(image).setMessage(title).create();
        if (onClosed != null)
            dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
