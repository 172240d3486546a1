/*
 * Callback contract that receives a named tracking event together with its Bundle payload.
 */
package analytics.tracking;

import android.os.Bundle;

public interface BundleCallback {
    void trackEvent(String eventName, Bundle bundle);
}
