/*
 * Fetches ad banners, sends a warmup request and reports banner view, click and report events
 * through one network service. Each call builds a LightweightRequestConfig with the requestParams
 * builder and passes it to a service method. Each response is then checked with isSuccessResponse.
 * A success becomes ApiResult.Success or true. Any other response is cast to ErrorResult and
 * wrapped in ApiResult.Failure. For banners, the JSON in jsonExtraData is parsed into
 * AdvertiseResponseDto and flattened with the response time into DynamicBannerResponse. The three
 * event methods differ only in type id and data map, and all go through sendEvent.
 */
package ir.welvotra.android.core.ads.data.datasource.remote

import androidx.annotation.Keep
import app.api.LightweightRequestConfig
import app.api.LightweightRequestConfigBuilder
import app.api.PostRequest
import app.api.RuntimeMarker
import app.api.ServiceFactory
import app.api.buildLightweightRequest as requestParams
import app.error.ErrorResult
import app.error.LightweightResponse2
import app.error.LightweightResponse as LightweightSuccess
import app.error.isSuccessResponse
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.ads.data.datasource.remote.dto.AdvertiseResponseDto
import ir.welvotra.android.core.ads.data.datasource.remote.dto.DynamicBannerResponse
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod
import ir.welvotra.android.core.event.data.remote.DefaultEventRemoteDataSource.EventPayload
import ir.welvotra.android.core.gps.domain.model.Location
import ir.welvotra.android.core.json.Json
import java.util.concurrent.TimeUnit

class DefaultAdsRemoteDataSource(doctorNetwork: ServiceFactory) : AdsRemoteDataSource {
    /**
     * Created by the factory on the first getService call and reused after that; Kotlin's default
     * lazy mode is synchronized, so concurrent first calls create it once.
     */
    private val service = lazy { createService(doctorNetwork) }

    override suspend fun fetchAds(
        pid: String,
        timestamp: Long?,
        extras: List<*>,
        location: Location?,
    ): ApiResult<DynamicBannerResponse> {
        val response =
            getService().getBanners(requestParams {
                buildBannerParams(
                    timestamp,
                    pid,
                    @Suppress("UNCHECKED_CAST") (extras as List<Pair<String, String>>),
                    location
                )
            })
        // The parsed DTO or its ads list may be null, so a successful response with no ads still
        // gives Success with an empty banner list.
        return if (response.isSuccessResponse()) {
            val success = response as LightweightSuccess
            val bannerResponse =
                Json.fromJsonString(
                    success.jsonExtraData?.toString(),
                    AdvertiseResponseDto::class.java
                ) as AdvertiseResponseDto?
            val data = DynamicBannerResponse(
                bannerResponse?.ads.orEmpty(),
                success.responseTime
            )
            ApiResult.Success(data)
        } else {
            // Any response that is not a success is treated as an ErrorResult here.
            ApiResult.Failure(response as ErrorResult)
        }
    }

    /**
     * Only the success flag is returned; the response body is not read.
     */
    override suspend fun getAdsConfig(): Boolean {
        val response = getService().warmup(requestParams { buildWarmupParams() })
        return response.isSuccessResponse()
    }

    /**
     * The view, click and report events go to the event endpoint (op 21) with the type ids and data
     * that app.ads.report.AdsRepositoryImpl sends for them (6-1, 6-2, 6-3).
     */
    override suspend fun viewBanner(placementId: String, bannerId: String, bannerIndex: Int?, impressionTime: Long): ApiResult<*> =
        sendEvent("6-1", bannerData(placementId, bannerId, bannerIndex, impressionTime))

    /**
     * Uses the same data map as viewBanner and differs only in type id.
     */
    override suspend fun clickBanner(placementId: String, bannerId: String, bannerIndex: Int?, impressionTime: Long): ApiResult<*> =
        sendEvent("6-2", bannerData(placementId, bannerId, bannerIndex, impressionTime))

    override suspend fun reportBanner(
        method: AdsReportMethod,
        placementId: String,
        duration: Long,
        bannerId: String?,
        timestamp: Long?
    ): Boolean {
        // The keys bid and ts are added only when their values are non-null, so a call with both
        // null sends just method, duration and pid.
        val data = buildMap<String, Any> {
            put("method", method.value)
            put("duration", duration)
            put("pid", placementId)
            bannerId?.let { put("bid", it) }
            timestamp?.let { put("ts", it) }
        }
        // A failure becomes false, so the ErrorResult details are not passed to the caller.
        return sendEvent("6-3", data) is ApiResult.Success
    }

    private suspend fun sendEvent(typeId: String, data: Map<String, Any>): ApiResult<*> {
        val response = getService().sendEvent(requestParams {
            statusCode = 21
            responseBody = EventPayload(typeId, data)
        })
        // A success carries Unit because the event response body is not needed.
        return if (response.isSuccessResponse()) ApiResult.Success(Unit) else ApiResult.Failure(response as ErrorResult)
    }

    fun getService(): AdsRemoteDataSourceService = service.value

    companion object {
        private fun createService(doctorNetwork: ServiceFactory): AdsRemoteDataSourceService {
            return doctorNetwork.create(AdsRemoteDataSourceService::class.java)
        }

        /**
         * The numbers are sent as strings, so impressionTime 1500 with index 2 gives ms "1500" and
         * index "2"; a null index leaves the key out.
         */
        private fun bannerData(placementId: String, bannerId: String, bannerIndex: Int?, impressionTime: Long) =
            buildMap<String, Any> {
                put("pid", placementId)
                put("id", bannerId)
                put("ms", "$impressionTime")
                bannerIndex?.let { put("index", "$it") }
            }

        private fun LightweightRequestConfigBuilder.buildBannerParams(
            timestamp: Long?,
            pid: String,
            extras: List<Pair<String, String>>,
            location: Location?,
        ) {
            statusCode = 1
            ttl = timestamp
            // The order is kept: pid first, then the extras in list order, then la and lo. With
            // extras [("a","b")] and a location of 35.7, 51.4 the result is pid, a=b, la="35.7",
            // lo="51.4".
            val queryParams = mutableListOf<Pair<String, Any?>>("pid" to pid)

            if (extras.isNotEmpty()) queryParams.addAll(extras)
            if (location != null) {
                queryParams.add("la" to location.latitude.toString())
                queryParams.add("lo" to location.longitude.toString())
            }
            this.queryParams = queryParams
        }

        // Request that only opens a pooled connection; "an" carries the current time in nanoseconds
        private fun LightweightRequestConfigBuilder.buildWarmupParams() {
            statusCode = 1
            queryParams = (
                mutableListOf<Pair<String, Any?>>(
                    "pid" to "connection_pooling",
                    "an" to TimeUnit.MILLISECONDS.toNanos(
                        System.currentTimeMillis()
                    ).toString()
                )
            )
        }
    }

    @Keep
    interface AdsRemoteDataSourceService {
        @PostRequest
        suspend fun getBanners(requestParams: LightweightRequestConfig): LightweightResponse2

        @PostRequest
        suspend fun warmup(requestParams: LightweightRequestConfig): LightweightResponse2

        @RuntimeMarker
        suspend fun sendEvent(requestParams: LightweightRequestConfig): LightweightResponse2
    }
}
