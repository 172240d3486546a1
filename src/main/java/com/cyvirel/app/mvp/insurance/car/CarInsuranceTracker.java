package com.cyvirel.app.mvp.insurance.car;

import android.content.Context;
import android.os.Bundle;

import analytics.tracking.AnalyticsDispatcher;

/** The insurance list's event for the third-party car insurance string (code 13). */
public final class CarInsuranceTracker {
    private CarInsuranceTracker() {
    }

    public static void track(Context context) {
        AnalyticsDispatcher.INSTANCE.trackEvent("IN_SC", new Bundle());
    }
}
