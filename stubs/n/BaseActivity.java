/*
 * Stand-in for the liveness SDK's base screen (ir/raldero's SDK internals are not in the tree and
 * not served): the hooks its screens implement (a refused permission, an error, the result code,
 * a started camera).
 */
package n;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract void showPermissionRationale();

    public Context getContext() {
        return this;
    }

    public AlertDialog showErrorDialog(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).create();
        dialog.show();
        return dialog;
    }

    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    public void onCameraStarted() {
    }
}
