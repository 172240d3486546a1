package ir.welvotra.android.core.ads.data.datasource.remote;

import ir.welvotra.android.core.gps.domain.model.Location;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AdsRemoteDataSource {
    /**
     * Seen from Java this is a Kotlin suspend function; the Continuation receives the result.
     */
    Object fetchAds(String request, Long version, List updatedAdsJson, Location location, Continuation continuation);
    Object getAdsConfig(Continuation continuation);
}
