package guild;

import android.content.Context;
import android.os.Bundle;

import analytics.tracking.AnalyticsDispatcher;

/** The insurance list's event for the guild fire insurance string (code 14). */
public final class GuildTypeTracker {
    private GuildTypeTracker() {
    }

    public static void track(Context context) {
        AnalyticsDispatcher.INSTANCE.trackEvent("IN_SG", new Bundle());
    }
}
