package analytics.tracking;

import android.app.Application;

/**
 * Setup is split: init takes the Application and a base URL, and start takes nothing.
 */
public interface AnalyticsTracker {
    void init(Application application, String baseUrl);

    String getVersion();

    void start();

    boolean isEnabled();
}
