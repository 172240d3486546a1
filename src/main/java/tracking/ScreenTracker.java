package tracking;

import android.app.Activity;

import analytics.tracking.AnalyticsDispatcher;

/** Reports the page shown to the analytics trackers, under the page's class name. */
public final class ScreenTracker {
    private ScreenTracker() {
    }

    public static void track(Activity activity) {
        AnalyticsDispatcher.INSTANCE.trackScreen(activity.getClass().getSimpleName());
    }
}
