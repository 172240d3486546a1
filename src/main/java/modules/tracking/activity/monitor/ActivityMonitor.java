package modules.tracking.activity.monitor;

import android.content.Context;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Keeps which legacy screen is in front and since when: each screen refreshes it when it resumes.
 */
public final class ActivityMonitor {

    private static ActivityMonitor monitor;

    private WeakReference<Context> current = new WeakReference<>(null);
    private WeakReference<Context> front = new WeakReference<>(null);
    private long resumedAt;

    private ActivityMonitor() {
    }

    public static synchronized ActivityMonitor get(Context context) {
        if (monitor == null) {
            monitor = new ActivityMonitor();
        }
        monitor.current = new WeakReference<>(context);
        return monitor;
    }

    /** Marks the screen last passed to {@link #get} as the one in front, from now. */
    public void refresh() {
        front = current;
        resumedAt = SystemClock.elapsedRealtime();
    }
}
