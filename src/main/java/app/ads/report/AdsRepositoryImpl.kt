/*
 * Forwards ad config and banner requests to the remote data source, and sends ad reports as events
 * through the event sender. A banner fetch adds the device location only when the location feature
 * flag is on. It tries the stored location first and asks for a fresh one only if none is stored.
 * A successful banner response is mapped using the sender's id generator, and a failure is passed
 * on with its error. Each report method builds a map, adds optional fields only when they are
 * non-null, and sends it under its own event code.
 */
package app.ads.report

import app.ads.domain.AdsRepository
import app.event2.EventSender
import app.featureflags.FeatureFlagSource
import app.lifecycle2.ApiResult
import location2.LocationProvider
import banner.mapResponse
import cache.CacheConfigFactory
import ir.welvotra.android.core.ads.data.datasource.remote.dto.DynamicBannerResponse
import ir.welvotra.android.core.ads.data.datasource.remote.AdsRemoteDataSource
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName
import ir.welvotra.android.core.gps.domain.model.Location

class AdsRepositoryImpl(
    private val adsRemoteDataSource: AdsRemoteDataSource,
    private val featureService: FeatureFlagSource,
    private val locationService: LocationProvider,
    private val eventService: EventSender,
) : AdsRepository {

    override suspend fun fetchAdsConfig() = adsRemoteDataSource.getAdsConfig()

    /**
     * The location is looked up before the remote call, and null is sent when the flag is off. A
     * Failure is rebuilt as a new Failure that keeps only the error.
     */
    override suspend fun fetchDynamicBanner(
        pid: String,
        ts: Long?,
        data: List<AdsPlacementData>
    ) = when (val result = adsRemoteDataSource.fetchAds(
        pid,
        ts,
        data,
        if (featureService.fetchFlag(FeatureName.LOCATION_SERVICE) as Boolean)
            getCurrentLocation()
        else null
    ) as ApiResult<DynamicBannerResponse>) {
        is ApiResult.Success -> ApiResult.Success(
            result.value.mapResponse(eventService.idGenerator::generate)
        )
        is ApiResult.Failure<*> -> ApiResult.Failure(result.error)
    }

    override suspend fun reportAdsMethod(
        method: AdsReportMethod,
        pid: String,
        duration: Long,
        bid: String?,
        ts: Long?
    ) {
        // Values here are typed Any, so duration and ts stay Longs instead of strings as in the
        // load reports. A null bid or ts leaves its key out.
        val additionalData = buildMap<String, Any> {
            put("method", method.value)
            put("duration", duration)
            put("pid", pid)
            bid?.let {
                put("bid", it)
            }
            ts?.let {
                put("ts", it)
            }
        }
        // No separate duration is passed here; the load reports pass it as the last argument.
        eventService.send("6-3", additionalData, CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null), null)
    }

    override suspend fun reportAdsLoadStart(
        pid: String,
        id: String,
        index: Int?,
        duration: Long,
        ms: Long
    ) {
        // Every value is turned into a string, so index 3 is stored as "3"; a null index leaves
        // the key out.
        val additionalData = buildMap<String, String> {
            put("pid", pid)
            put("id", id)
            put("ms", "$ms")
            index?.let {
                put("index", "$it")
            }
        }
        // Duration goes as its own argument, not inside the map.
        eventService.send(
            "6-1",
            additionalData,
            CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null),
            duration
        )
    }

    override suspend fun reportAdsLoadEnd(
        pid: String,
        id: String,
        index: Int?,
        duration: Long,
        ms: Long
    ) {
        val additionalData = buildMap<String, String> {
            put("pid", pid)
            put("id", id)
            put("ms", "$ms")
            index?.let {
                put("index", "$it")
            }
        }
        eventService.send(
            "6-2",
            additionalData,
            CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null),
            duration
        )
    }

    // Uses the last known location, otherwise requests a fresh one
    private suspend fun getCurrentLocation(): Location? {
        // A stored location is returned right away, so no fresh request is made.
        val location = locationService.location
        location?.let {
            return@getCurrentLocation it
        }
        // Any failure gives null, so the banner fetch goes ahead without a location.
        return when (val result = locationService.currentLocation(50) as ApiResult<Location>) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure<*> -> null
        }
    }
}
