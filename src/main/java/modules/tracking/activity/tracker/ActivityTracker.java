package modules.tracking.activity.tracker;

import android.app.Activity;

import app.lifecycle.Logger2;

/**
 * Records that the user leaves a legacy screen (back, or home), in the app's log.
 */
public final class ActivityTracker {

    private static final String TAG = "ActivityTracker";

    private ActivityTracker() {
    }

    public static void track(Activity activity) {
        Logger2.debug(TAG, "leave %s", activity.getClass().getSimpleName());
    }
}
