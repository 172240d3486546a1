package ir.welvotra.android.dashboard.data.remote

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.LightweightRequestConfig
import app.api.LightweightRequestConfigBuilder
import app.api.RuntimeMarker
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import app.api.buildLightweightRequest as lightParams
import app.sync4.SyncService as DashboardDataSource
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
import app.error.LightweightResponse2 as LightweightResponse
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult as NetworkResult
import api.request.RequestType
import api.request.isBaseError as isError
import api.request.isSuccess
import org.json.JSONArray
import app.lifecycle2.ApiResult
import app.service.SyncDataError
import app.service.SyncDataResult
import app.service.Service2 as SyncKey
import sync2.SyncRequests
import app.data.items.ItemRepository as SyncService

/**
 * Dashboard data source with two transports: direct API calls through a service created on first
 * use, and sync pages fetched through syncService. Every method returns an ApiResult.Success or
 * ApiResult.Failure typed as Any?, except updateLocation.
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
            lightParams.responseBody = LocationBody(location)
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
    override suspend fun syncIds(icons: Array<Int>): Any? {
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
            return (response as ApiResponse).errorJson?.toString()
                ?.let { it.parseServicesPack() }
                ?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure("")
        }
        return ApiResult.Failure((response as? ApiError)?.message)
    }

    /**
     * Sends the current location to the remote server.
     * @param location The location data to be sent.
     */
    override suspend fun updateLocation(location: Location) {
        val params = lightParams { buildLightLocationParams(location, this) }
        // The response is discarded, so callers never see a failed send.
        remoteSourceInstance.sendLocationData(params)
    }

    /**
     * Fetches a page of all services.
     * @param mode The mode of the request.
     * @return The result of the service data fetch.
     */
    override suspend fun startSync(mode: RequestMode): Any? {
        val request = SyncRequests.createRequest(SyncKey.AllServices, mode)

        // The casts assume sync results always wrap SyncDataResult or SyncDataError. Any other
        // type throws ClassCastException.
        return when (val result = syncService.fetchPage(request) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                // If parsing fails this gives Failure(null), while stopSync gives
                // Failure("").
                (result.value as SyncDataResult).data.parseAllServicesPacks()?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Failure(null)
            }
            is ApiResult.Failure<*> -> {
                ApiResult.Failure((result.value as SyncDataError).message)
            }
        }
    }

    /**
     * Fetches the dashboard home sections.
     * @param mode The mode of the request.
     * @return The result of the home sections fetch.
     */
    override suspend fun stopSync(mode: RequestMode): Any? {
        val request = SyncRequests.createRequest(SyncKey.Dashboard, mode)

        return when (val result = syncService.fetchPage(request) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                // Both failure branches fall back to "", so this method never returns a Failure
                // holding null.
                (result.value as SyncDataResult).data.parseDashboardSections()?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Failure("")
            }
            is ApiResult.Failure<*> -> {
                ApiResult.Failure((result.value as SyncDataError).message ?: "")
            }
        }
    }

    /**
     * Fetches the banner data for a given section.
     * @param sectionId The ID of the section for which the banners are being fetched.
     * @return The result of the banner data fetch.
     */
    override suspend fun retryCount(sectionId: Int): Any? {
        val response =
            remoteSourceInstance.getBanners(apiParams { buildSectionParams(sectionId, this) })
        if (response.isSuccess()) {
            return (response as ApiResponse).errorJson?.toString()
                ?.let { it.parseBannerPackDto() }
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
    override suspend fun submitRequest(
        category: String,
        serviceType: String,
        subCategory: String,
        mode: RequestMode
    ): Any? {
        // All three strings together pick the sync key, so changing any of them targets a
        // different page.
        val serviceId = SyncKey.resolve(category, serviceType, subCategory)
        val request = SyncRequests.createRequest(serviceId, mode)

        return when (val result = syncService.fetchPage(request) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                (result.value as SyncDataResult).data.parseCategoryServicesPacks()?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Failure(null)
            }
            is ApiResult.Failure<*> -> {
                ApiResult.Failure((result.value as SyncDataError).message)
            }
        }
    }

    /**
     * Fetches the favorite services data from the remote source.
     * @return The result of the favorite services data fetch.
     */
    override suspend fun clearQueue(): Any? {
        val response =
            remoteSourceInstance.getFavorite(apiParams { buildFavoriteParams(this) })
        if (response.isSuccess()) {
            return (response as ApiResponse).errorJson?.toString()
                ?.let { it.parseServicesPack() }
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
    override suspend fun setEnabled(forceCache: Boolean): Any? {
        // With forceCache, the page is read through FORCE_CACHE. Otherwise it uses DEFAULT.
        val mode = if (forceCache) RequestMode.FORCE_CACHE else RequestMode.DEFAULT
        val serviceId = SyncKey.PrivacyPolicy
        val request = SyncRequests.createRequest(serviceId, mode)

        return when (val result = syncService.fetchPage(request) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                (result.value as SyncDataResult).data.parsePrivacyRules()?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Failure(Unit)
            }
            is ApiResult.Failure<*> -> {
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
    override suspend fun setInterval(sectionId: Int): Any? {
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
    override suspend fun refresh(): Any? {
        val params = apiParams { buildInviteCodeParams(this) }
        val response = remoteSourceInstance.getInviteCode(params)

        if (response.isSuccess()) {
            return (response as ApiResponse).errorJson?.toString()
                ?.let { it.parseInviteCode() }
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
