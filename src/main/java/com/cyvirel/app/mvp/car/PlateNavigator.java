package com.cyvirel.app.mvp.car;

import android.content.Context;
import android.os.Bundle;

import analytics.tracking.AnalyticsDispatcher;

/** The plate binding pages' events: a plate unbound and the upload page opened. */
public final class PlateNavigator {
    private PlateNavigator() {
    }

    public static void onPlateUnbound(Context context) {
        AnalyticsDispatcher.INSTANCE.trackEvent("CS_PU", new Bundle());
    }

    public static void onUploadScreenCreated(Context context) {
        AnalyticsDispatcher.INSTANCE.trackEvent("CS_PB", new Bundle());
    }
}
