/*
 * Stand-in for the liveness SDK's start controller (ir/raldero's SDK internals are not in the tree
 * and not served): without the SDK's liveness engine no check can run, so starting reports the
 * check as cancelled to the start screen's caller.
 */
package controller;

import android.app.Activity;

public class SdkStartController {
    private final Activity activity;

    public SdkStartController(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
