package f.i.a.d.h;

import android.content.Context;

import app.analytics2.AnalyticsEvents;

/** Reports the app's first run (its distribution code and version) as the app-info event. */
public final class InstallReporter {
    private InstallReporter() {
    }

    public static void reportFirstRun(Context context, String distributionCode, String version) {
        AnalyticsEvents.Companion.logAppInfo(distributionCode, version);
    }
}
