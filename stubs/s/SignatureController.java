/*
 * Stand-in for the liveness SDK's signature-capture controller (ir/raldero's SDK internals are not
 * in the tree and not served): runs the screen's steps on the main thread and keeps the flags it
 * reads; a granted permission starts nothing, as the screen's tutorial leads on to the camera.
 */
package s;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import ir.raldero.mobile.android.sdk.sejam.view.UidSignatureActivity;

public class SignatureController {
    public final UidSignatureActivity activity;
    public final AtomicBoolean errorShown = new AtomicBoolean(false);
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
    private final Handler main = new Handler(Looper.getMainLooper());

    public SignatureController(UidSignatureActivity activity) {
        this.activity = activity;
    }

    public void runOnMain(Runnable step) {
        main.post(step);
    }

    public void hideLoading() {
    }

    public void onPermissionGranted() {
    }
}
