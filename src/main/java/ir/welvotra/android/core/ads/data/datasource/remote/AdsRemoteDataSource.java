/*
 * Declares the remote calls for ads: fetching ads, loading the ads configuration, and sending
 * banner view, click and report events. Each method takes a Kotlin Continuation and returns
 * Object, which is how a suspend function looks when called from Java.
 */
package ir.welvotra.android.core.ads.data.datasource.remote;

import app.lifecycle2.ApiResult;
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod;
import ir.welvotra.android.core.gps.domain.model.Location;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AdsRemoteDataSource {
    /**
     * The updated ads arrive as a raw list and the version as a nullable Long, so callers can omit
     * it.
     */
    Object fetchAds(String request, Long version, List updatedAdsJson, Location location, Continuation continuation);
    Object getAdsConfig(Continuation continuation);

    /**
     * The banner view, click and report events (event types 6-1, 6-2 and 6-3), sent to the event
     * endpoint; AdsEventRetryWorker sends them again.
     */
    Object viewBanner(String placementId, String bannerId, Integer bannerIndex, long impressionTime, Continuation<? super ApiResult<?>> continuation);
    Object clickBanner(String placementId, String bannerId, Integer bannerIndex, long impressionTime, Continuation<? super ApiResult<?>> continuation);
    /**
     * Unlike view and click, a report completes with a Boolean rather than an ApiResult.
     */
    Object reportBanner(AdsReportMethod method, String placementId, long duration, String bannerId, Long timestamp, Continuation<? super Boolean> continuation);
}
