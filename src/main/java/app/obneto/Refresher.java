package app.obneto;

import android.os.Bundle;

import analytics.tracking.AnalyticsDispatcher;

/**
 * Reports that a standalone merchant was resolved and its payment screen requested; the params
 * carry the merchant code (merchantCodeKey).
 */
public final class Refresher {

    private Refresher() {
    }

    public static void refresh(Bundle params) {
        AnalyticsDispatcher.INSTANCE.trackEvent("merchant_selected", params);
    }
}
