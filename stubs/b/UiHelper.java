/*
 * Stand-in for the liveness SDK's UI helper (ir/raldero's SDK internals are not in the tree and
 * not served): the error log and the dialogs its screens build around their own layouts.
 */
package b;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class UiHelper {
    private UiHelper() {
    }

    public static void logError(Throwable t, String message) {
        Log.e("UidSdk", message, t);
    }

    public static AlertDialog createAlertDialog(Context context, View content) {
        return new AlertDialog.Builder(context).setView(content).create();
    }

    public static Dialog createDialog(Context context, View content) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        return dialog;
    }
}
