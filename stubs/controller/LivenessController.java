/*
 * Stand-in for the liveness SDK's liveness-check controller (ir/raldero's SDK internals are not in
 * the tree and not served): a granted camera shows the screen's tutorial, closing the tutorial
 * starts the camera; the check itself (recording, upload) needs the SDK's engine and never runs.
 */
package controller;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import ir.raldero.mobile.android.sdk.sejam.view.UidLivenessActivity;

public class LivenessController {
    public final UidLivenessActivity activity;
    public final AtomicBoolean processing = new AtomicBoolean(false);
    public final AtomicBoolean recording = new AtomicBoolean(false);
    public final AtomicBoolean cameraActive = new AtomicBoolean(false);
    private final Handler main = new Handler(Looper.getMainLooper());

    public LivenessController(UidLivenessActivity activity) {
        this.activity = activity;
    }

    public void runOnMainThread(Runnable step) {
        main.post(step);
    }

    public void onPermissionGranted() {
        runOnMainThread(activity::showTutorialDialog);
    }

    public void onTutorialClosed() {
        activity.dismissTutorial();
        cameraActive.set(true);
        activity.initCamera();
    }

    public void onDialogShown() {
    }

    public void onDialogDismissed() {
    }

    public void onPause() {
    }

    public void onCaptureClicked() {
    }

    public void retryConnection() {
    }
}
