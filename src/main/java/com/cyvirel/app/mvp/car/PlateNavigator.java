package com.cyvirel.app.mvp.car;

import android.content.Context;
import android.os.Bundle;

import analytics.tracking.AnalyticsDispatcher;

/** The plate binding pages' events: a plate unbound, the upload page opened and an image sent (its number). */
public final class PlateNavigator {
    private PlateNavigator() {
    }

    public static void onPlateUnbound(Context context) {
        AnalyticsDispatcher.INSTANCE.trackEvent("CS_PU", new Bundle());
    }

    public static void onUploadScreenCreated(Context context) {
        AnalyticsDispatcher.INSTANCE.trackEvent("CS_PB", new Bundle());
    }

    /** The upload button of an upload step was pressed; the bundle holds the image's number ("imageNo"). */
    public static void onUploadClicked(Context context, Bundle bundle) {
        AnalyticsDispatcher.INSTANCE.trackEvent("CS_PBU", bundle);
    }
}
