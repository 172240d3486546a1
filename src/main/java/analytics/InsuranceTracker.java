package analytics;

import android.content.Context;
import android.os.Bundle;

import analytics.tracking.AnalyticsDispatcher;

/**
 * The insurance list's events for the strings that go to the plan page: a named event for the
 * strings that have one, otherwise the string selection event with the string's id.
 */
public final class InsuranceTracker {
    private InsuranceTracker() {
    }

    public static void trackByName(Context context, String eventName) {
        AnalyticsDispatcher.INSTANCE.trackEvent(eventName, new Bundle());
    }

    public static void trackById(Context context, long stringId) {
        Bundle data = new Bundle();
        data.putLong("string_id", stringId);
        AnalyticsDispatcher.INSTANCE.trackEvent("IN_S", data);
    }
}
