/*
 * Stand-in for the liveness SDK's result dialog (ir/raldero's SDK internals are not in the tree and
 * not served): a plain dialog with the result's message; closing it runs the given action.
 */
package v;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.function.Supplier;

import ir.raldero.mobile.android.sdk.sejam.common.Common$LivenessDialogType;

public class ResultDialog {
    private final Supplier<Context> context;
    private final int image;
    public AlertDialog dialog;

    public ResultDialog(Context context, int image) {
        this(() -> context, image);
    }

    public ResultDialog(Supplier<Context> context, int image) {
        this.context = context;
        this.image = image;
    }

    public void show(Common$LivenessDialogType type, String message, String message2, Runnable onShown, Runnable onClosed) {
        if (dialog != null)
            dialog.dismiss();
        dialog = new AlertDialog.Builder(context.get()).setIcon(image).setMessage(message).create();
        if (onClosed != null)
            dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
