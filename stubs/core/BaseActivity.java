/*
 * Stand-in for the liveness SDK's base screen (ir/raldero's SDK internals are not in the tree and
 * not served): the permission bookkeeping and hooks its start and liveness screens use. A denied
 * camera permission ends the screen as cancelled.
 */
package core;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseActivity extends AppCompatActivity {
    protected final AtomicBoolean returningFromPermissionRequest = new AtomicBoolean(false);
    protected final AtomicBoolean permissionRequestAllowed = new AtomicBoolean(true);

    public void onPermissionDenied() {
        permissionRequestAllowed.set(false);
        setResult(Activity.RESULT_CANCELED);
    }

    public void showPermissionDialog() {
        finish();
    }

    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    public Context getContext() {
        return this;
    }
}
