package travel;

import android.content.Context;
import android.os.Bundle;

import analytics.tracking.AnalyticsDispatcher;

/** The insurance list's event for the travel insurance string (code 15). */
public final class TravelTracker {
    private TravelTracker() {
    }

    public static void track(Context context) {
        AnalyticsDispatcher.INSTANCE.trackEvent("IN_SV", new Bundle());
    }
}
