package ir.welvotra.android.dashboard.data.remote

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.LightweightRequestConfig
import app.api.LightweightRequestConfigBuilder
import app.api.RuntimeMarker
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import api.lightParams
import dashboard.DashboardDataSource
import ir.welvotra.android.core.gps.domain.model.Location
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.core.parseAllServicesPacks
import ir.welvotra.android.dashboard.core.parseBannerPackDto
import ir.welvotra.android.dashboard.core.parseCategoryServicesPacks
import ir.welvotra.android.dashboard.core.parseDashboardSections
import ir.welvotra.android.dashboard.core.parseInviteCode
import ir.welvotra.android.dashboard.core.parsePrivacyRules
import ir.welvotra.android.dashboard.core.parseServicesPack
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import light.LightweightResponse
import network.ApiError
import api.request.ApiResponse
import network.NetworkResult
import api.request.RequestType
import network.isError
import network.isSuccess
import org.json.JSONArray
import app.lifecycle2.ApiResult
import app.service.SyncDataError
import app.service.SyncDataResult
import syncdata.SyncKey
import sync2.SyncRequests
import app.sync4.SyncService

/**
 * Dashboard data source with two transports: direct API calls through a service created on first
 * use, and sync pages fetched through syncService. Every method returns an ApiResult.Success or
 * ApiResult.Failure typed as Any?, except sendLocation.
 */
class DefaultDashboardRemoteDataSource(
    doctorNetwork: ServiceFactory,
    private val syncService: SyncService,
) : DashboardDataSource {

    // Lazy initialization of remoteSource
    private val remoteSource: Lazy<DashboardRemoteDataSource> = lazy {
        // Runs only on the first access to remoteSourceInstance, so constructing this class never
        // touches the factory.
        createRemoteSource(doctorNetwork)
    }

    // Accessor for remoteSource
    private val remoteSourceInstance: DashboardRemoteDataSource get() = remoteSource.value

    // Interface for DashboardRemoteDataSource
    @Keep
    interface DashboardRemoteDataSource {
        suspend fun setFavoriteServices(params: ApiRequestConfig): NetworkResult

        /**
         * Unlike the other calls, this takes a lightweight config and returns a
         * LightweightResponse instead of a NetworkResult.
         */
        @RuntimeMarker
        suspend fun sendLocationData(requestParams: LightweightRequestConfig): LightweightResponse
        suspend fun getBanners(params: ApiRequestConfig): NetworkResult
        suspend fun getFavorite(params: ApiRequestConfig): NetworkResult
        suspend fun getInviteCode(params: ApiRequestConfig): NetworkResult
    }

    // Companion object for static-like methods
    companion object {
        /**
         * A factory method to create an instance of DashboardRemoteDataSource.
         * This is called internally for setting up the remote source using the network factory.
         */
        private fun createRemoteSource(doctorNetwork: ServiceFactory): DashboardRemoteDataSource {
            // The factory receives the interface as a Class, which is why the interface carries
            // @Keep so shrinking keeps it and its method names.
            return doctorNetwork.create(DashboardRemoteDataSource::class.java)
        }

        /**
         * Builds the request parameters for sending location data.
         * @param location The location data to be sent.
         * @param lightParams The request builder to configure the lightweight request.
         */
        internal fun buildLightLocationParams(
            location: Location,
            lightParams: LightweightRequestConfigBuilder
        ) {
            // This request carries a fixed status code of 5 instead of a RequestType opcode.
            lightParams.statusCode = 5
            lightParams.requestBody = LocationBody(location)
        }

        /**
         * Builds the request parameters for fetching banners for a given section.
         * @param sectionId The ID of the section for which banners are being fetched.
         * @param builder The API request builder used to configure the request.
         */
        internal fun buildSectionParams(sectionId: Int, builder: ApiRequestConfigBuilder) {
            builder.opcode = RequestType.GetBanners
            builder.requestBody = SectionIdBody(sectionId)
        }

        /**
         * Builds the request parameters for setting the favorite icons.
         * @param icons The list of icons to be marked as favorites.
         * @param builder The API request builder used to configure the request.
         */
        internal fun buildIconsParams(icons: JSONArray, builder: ApiRequestConfigBuilder) {
            builder.opcode = RequestType.SetFavoriteIcons
            builder.requestBody = IconsBody(icons)
        }

        /**
         * Builds the request parameters for fetching the user's favorite services.
         * @param builder The API request builder used to configure the request.
         */
        internal fun buildFavoriteParams(builder: ApiRequestConfigBuilder) {
            // Only the opcode is set, so the request goes out with no body.
            builder.opcode = RequestType.GetFavoriteIcons
        }

        /**
         * Builds the request parameters for fetching the invite code.
         * @param builder The API request builder used to configure the request.
         */
        internal fun buildInviteCodeParams(builder: ApiRequestConfigBuilder) {
            builder.opcode = RequestType.GetOrCreateInviteCode
        }
    }

    /**
     * Sets the list of favorite icons.
     * @param icons The list of icon IDs to be marked as favorites.
     * @return A success with the parsed services, or a failure.
     */
    override suspend fun setFavoriteIcons(icons: Array<Int>): Any? {
        // Convert icon IDs to a JSON array
        val iconsList = JSONArray().apply {
            // Icon order is kept. An empty array still sends {"icons":[]}.
            icons.forEach { put(it) }
        }

        val response =
            remoteSourceInstance.setFavoriteServices(apiParams { buildIconsParams(iconsList, this) })
        // If the call succeeds but the JSON is missing or does not parse, the result is
        // Failure(""). If the call fails, the result is Failure(null) unless the response is an
        // ApiError.
        if (response.isSuccess()) {
            return (response as ApiResponse).json?.toString()
                ?.let { parseServicesPack(it) }
                ?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure("")
        }
        return ApiResult.Failure((response as? ApiError)?.message)
    }

    /**
     * Sends the current location to the remote server.
     * @param location The location data to be sent.
     */
    override suspend fun sendLocation(location: Location) {
        val params = lightParams { buildLightLocationParams(location, this) }
        // The response is discarded, so callers never see a failed send.
        remoteSourceInstance.sendLocationData(params)
    }

    /**
     * Fetches a page of all services.
     * @param mode The mode of the request.
     * @return The result of the service data fetch.
     */
    override suspend fun getAllServicesPage(mode: RequestMode): Any? {
        val request = SyncRequests.createRequest(SyncKey.AllServices, mode)

        // The casts assume sync results always wrap SyncDataResult or SyncDataError. Any other
        // type throws ClassCastException.
        return when (val result = syncService.fetchPage(request)) {
            is ApiResult.Success -> {
                // If parsing fails this gives Failure(null), while getDashboardBanners gives
                // Failure("").
                parseAllServicesPacks((result.value as SyncDataResult).data)?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Failure(null)
            }
            is ApiResult.Failure -> {
                ApiResult.Failure((result.value as SyncDataError).message)
            }
        }
    }

    /**
     * Fetches the dashboard home sections.
     * @param mode The mode of the request.
     * @return The result of the home sections fetch.
     */
    override suspend fun getDashboardBanners(mode: RequestMode): Any? {
        val request = SyncRequests.createRequest(SyncKey.HomeSections, mode)

        return when (val result = syncService.fetchPage(request)) {
            is ApiResult.Success -> {
                // Both failure branches fall back to "", so this method never returns a Failure
                // holding null.
                parseDashboardSections((result.value as SyncDataResult).data)?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Failure("")
            }
            is ApiResult.Failure -> {
                ApiResult.Failure((result.value as SyncDataError).message ?: "")
            }
        }
    }

    /**
     * Fetches the banner data for a given section.
     * @param sectionId The ID of the section for which the banners are being fetched.
     * @return The result of the banner data fetch.
     */
    override suspend fun getBannerData(sectionId: Int): Any? {
        val response =
            remoteSourceInstance.getBanners(apiParams { buildSectionParams(sectionId, this) })
        if (response.isSuccess()) {
            return (response as ApiResponse).json?.toString()
                ?.let { parseBannerPackDto(it) }
                ?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure("")
        }
        return ApiResult.Failure((response as? ApiError)?.message)
    }

    /**
     * Fetches service data for a specific category, service type, and subcategory.
     * @param category The category of the services.
     * @param serviceType The type of services to fetch.
     * @param subCategory The subcategory of services to fetch.
     * @param mode The mode of the request.
     * @return The result of the service data fetch.
     */
    override suspend fun getServicesPage(
        category: String,
        serviceType: String,
        subCategory: String,
        mode: RequestMode
    ): Any? {
        // All three strings together pick the sync key, so changing any of them targets a
        // different page.
        val serviceId = SyncKey.lookup(category, serviceType, subCategory)
        val request = SyncRequests.createRequest(serviceId, mode)

        return when (val result = syncService.fetchPage(request)) {
            is ApiResult.Success -> {
                parseCategoryServicesPacks((result.value as SyncDataResult).data)?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Failure(null)
            }
            is ApiResult.Failure -> {
                ApiResult.Failure((result.value as SyncDataError).message)
            }
        }
    }

    /**
     * Fetches the favorite services data from the remote source.
     * @return The result of the favorite services data fetch.
     */
    override suspend fun getFavoriteServices(): Any? {
        val response =
            remoteSourceInstance.getFavorite(apiParams { buildFavoriteParams(this) })
        if (response.isSuccess()) {
            return (response as ApiResponse).json?.toString()
                ?.let { parseServicesPack(it) }
                ?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure("")
        }
        return ApiResult.Failure((response as? ApiError)?.message)
    }

    /**
     * Fetches the status of the privacy rules.
     * @param forceCache A flag indicating whether to force a cache fetch.
     * @return The result of the privacy rules data fetch.
     */
    override suspend fun getPrivacyRulesStatus(forceCache: Boolean): Any? {
        // With forceCache, the page is read through FORCE_CACHE. Otherwise it uses DEFAULT.
        val mode = if (forceCache) RequestMode.FORCE_CACHE else RequestMode.DEFAULT
        val serviceId = SyncKey.PrivacyRules
        val request = SyncRequests.createRequest(serviceId, mode)

        return when (val result = syncService.fetchPage(request)) {
            is ApiResult.Success -> {
                parsePrivacyRules((result.value as SyncDataResult).data)?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Failure(Unit)
            }
            is ApiResult.Failure -> {
                // The sync error message is dropped. Every failure here carries Unit.
                ApiResult.Failure(Unit)
            }
        }
    }

    /**
     * Loads the locally provided banners for a section; section -11 loads the bot banners.
     * @param sectionId The ID of the section for which the banners are loaded.
     * @return The banner pack, or a failure when nothing was returned.
     */
    override suspend fun getStaticBanners(sectionId: Int): Any? {
        // Shared with the callback. It is set before the callback is created, so BannerCallback
        // reads true for section -11.
        val trackBot = Ref.BooleanRef()
        // Only section -11 sets trackBot and gets an event name. Every other section passes an
        // empty name.
        val eventName = if (sectionId == -11) {
            trackBot.element = true
            "dashboard_bot_banner"
        } else {
            ""
        }

        // Suspends until the callback resumes it. If the callback never fires, the coroutine waits
        // until it is cancelled.
        return suspendCancellableCoroutine { continuation ->
            DashboardAnalytics.trackEventCallback(
                eventName,
                BannerCallback(
                    continuation,
                    trackBot
                )
            )
        }
    }

    /**
     * Fetches the invite code from the remote source.
     * @return The result of the invite code data fetch.
     */
    override suspend fun getInviteCode(): Any? {
        val params = apiParams { buildInviteCodeParams(this) }
        val response = remoteSourceInstance.getInviteCode(params)

        if (response.isSuccess()) {
            return (response as ApiResponse).json?.toString()
                ?.let { parseInviteCode(it) }
                ?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure("")
        }
        // Unlike the other direct calls, ApiError is checked explicitly. Any other non-success
        // result returns Failure("") instead of Failure(null).
        if (response.isError()) {
            return ApiResult.Failure((response as ApiError).message)
        }
        return ApiResult.Failure("")
    }
}
