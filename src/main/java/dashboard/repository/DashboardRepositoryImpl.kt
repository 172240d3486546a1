/*
 * Adapts a remote sync service, a local banner store, preferences and several helper services to
 * the DashboardDataSource contract. Most remote calls return an ApiResult that is cast to a DTO
 * type. A Failure is rebuilt with the same value, and a Success is mapped to a domain model by an
 * extension function. Local reads go straight to the banner store. Two remote paths, page -11
 * banners and service icons, write their results back to that store so later reads can be served
 * locally. A single AtomicBoolean, shared with a scheduled ResetCallback, limits location uploads,
 * and preference entries gate the one-time attestation event.
 */
package dashboard.repository

import app.DatabaseSpec
import app.backup2.DataSource2 as BackupRestoreService
import app.banners.BannerDataSource
import callback.Command
import app.command.TimerScheduler
import app.config5.ConfigStore
import app.dashboard3.DashboardDataSource
import app.event2.EventSender
import app.lifecycle2.ApiResult
import app.operator.MobileOperatorRepository
import app.security.NameResolver
import app.security.SecurityLevel
import app.sync4.SyncService
import appupdate.AuthFlow
import cache.CacheConfigFactory
import dashboard.model.BannerPack
import dashboard.model.PrivacyRules
import device.toDeviceInfoMap
import di.module.SettingsStore
import inbox3.WidgetRepository2 as WidgetService
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import ir.welvotra.android.core.gps.domain.model.Location
import ir.welvotra.android.core.inbox.domain.model.Widget
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.core.mapDashboardSections
import ir.welvotra.android.dashboard.core.parseServices
import ir.welvotra.android.dashboard.core.toAllServicesPack
import ir.welvotra.android.dashboard.core.toBannerPack
import ir.welvotra.android.dashboard.core.toCategoryServicesPacks
import ir.welvotra.android.dashboard.core.toInviteCode
import ir.welvotra.android.dashboard.core.toPrivacyRules
import ir.welvotra.android.dashboard.core.parseBannerPack
import ir.welvotra.android.dashboard.data.local.entity.BannerCacheEntity
import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import ir.welvotra.android.dashboard.data.remote.dto.AllServicesPackDto
import ir.welvotra.android.dashboard.data.remote.dto.BannerPackDto
import ir.welvotra.android.dashboard.data.remote.dto.CategoryServicesPackDto
import ir.welvotra.android.dashboard.data.remote.dto.DashboardSectionDto
import ir.welvotra.android.dashboard.data.remote.dto.InviteCodeDto
import ir.welvotra.android.dashboard.data.remote.dto.PrivacyRulesDto
import ir.welvotra.android.dashboard.data.remote.dto.ServicesPackDto
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * commandService is a plain constructor parameter rather than a property, so it is not kept as a
 * field; it is used only in init to register the reset callback.
 */
class DashboardRepositoryImpl(
    private val dashboardRemoteDataSource: SyncService,
    private val localDataSource: BannerDataSource,
    private val preference: SettingsStore,
    private val appConfig: DatabaseSpec,
    private val appearanceService: ConfigStore,
    private val mobileOperatorService: MobileOperatorRepository,
    private val backupRestoreService: BackupRestoreService,
    commandService: TimerScheduler,
    private val updateService: AuthFlow,
    private val attestationChallenge: NameResolver,
    private val eventService: EventSender,
    private val widgetService: WidgetService,
) : DashboardDataSource {

    /**
     * Set to true by the first updateLocation call that wins compareAndSet, and set back to false
     * by ResetCallback; hasPendingSync reads it.
     */
    private val locationReported = AtomicBoolean(false)

    init {
        // command 8566 clears the location-reported flag
        commandService.schedule(
            8566L,
            ResetCallback(this)
        )
    }

    /**
     * Holds the repository only weakly, so the callback itself does not keep the repository
     * reachable; once the repository is collected, run does nothing.
     */
    class ResetCallback(dashboardRepository: DashboardRepositoryImpl) : Command {
        private val repositoryRef: WeakReference<DashboardRepositoryImpl> =
            WeakReference(dashboardRepository)

        override fun run() {
            // The ?. chain turns this into a no-op when the weak reference has already been
            // cleared.
            repositoryRef.get()?.locationReported?.set(false)
        }
    }

    override suspend fun queryWidgets(
        apiVersion: ApiVersion,
        themeMode: ThemeMode,
        limit: Int?,
        flag: Boolean?,
        filterTags: List<*>?
    ) {
        // filterTags is passed on with an unchecked cast to List<String>?; a null list stays null.
        appearanceService.update(apiVersion, themeMode, limit, flag, filterTags as List<String>?)
    }

    override suspend fun fetchWidgetData(
        requester: String,
        mode: RequestMode
    ): ApiResult<Any> {
        // requester must contain at least three dot-separated parts. For example, "a.b.c" yields
        // ["a","b","c"], while "a.b" throws IndexOutOfBoundsException at indices[2]; any parts
        // after the third are ignored.
        val indices = requester.split('.')
        // The same shape repeats in the remote methods below: a Failure is passed through with its
        // value, and a Success is mapped from its DTO.
        return when (
            val result = dashboardRemoteDataSource.submitRequest(
                indices[0],
                indices[1],
                indices[2],
                mode
            ) as ApiResult<List<CategoryServicesPackDto>>
        ) {
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
            is ApiResult.Success -> ApiResult.Success(result.value.toCategoryServicesPacks())
        }
    }

    override suspend fun refreshAll(): Any? = widgetService.refreshWidgets()

    override suspend fun loadWidgets(): ApiResult<PrivacyRules> {
        // The == true comparison also treats a null result as false.
        val flag = preference.getBoolean("need_verification") == true
        return when (val result = dashboardRemoteDataSource.setEnabled(flag) as ApiResult<PrivacyRulesDto>) {
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
            is ApiResult.Success -> ApiResult.Success(value = result.value.toPrivacyRules())
        }
    }

    override fun isLoading(): Boolean {
        // Falls back to false when the restore flag has never been written.
        return preference.getBoolean("KEY_PREF_IS_APP_DATA_RESTORED_ONCE", false)
    }

    override suspend fun updateLocation(location: Location) {
        // the location is sent once until the reset command clears the flag
        if (locationReported.compareAndSet(false, true)) {
            dashboardRemoteDataSource.updateLocation(location)
        }
    }

    override suspend fun loadWidgetsFor(mode: RequestMode): ApiResult<List<Any>> {
        // Each AllServicesPackDto is mapped on its own, so the output list keeps the input order
        // and size.
        return when (val result = dashboardRemoteDataSource.startSync(mode) as ApiResult<List<AllServicesPackDto>>) {
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
            is ApiResult.Success -> ApiResult.Success(value = result.value.map { it.toAllServicesPack() })
        }
    }

    override suspend fun syncWidgets(mode: RequestMode): ApiResult<Any?> {
        // The success list is typed as nullable and is handed to mapDashboardSections as it is.
        return when (val result = dashboardRemoteDataSource.stopSync(mode) as ApiResult<List<DashboardSectionDto>?>) {
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
            is ApiResult.Success -> ApiResult.Success(value = result.value.mapDashboardSections())
        }
    }

    override suspend fun loadPage(page: Int): ApiResult<BannerPack> {
        // only the banners of page -11 are cached locally
        return if (page != -11) {
            // Every page except -11 goes through retryCount, and its result is never stored.
            when (val result = dashboardRemoteDataSource.retryCount(page) as ApiResult<BannerPackDto>) {
                is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
                is ApiResult.Success -> ApiResult.Success(value = result.value.toBannerPack())
            }
        } else {
            // Page -11 goes through setInterval. On success, the DTO is stored under id -11 before
            // mapping, so deleteWidget(-11) can later rebuild it from the store; on failure, the
            // earlier cached copy is left as it was.
            when (val result = dashboardRemoteDataSource.setInterval(page) as ApiResult<BannerPackDto>) {
                is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
                is ApiResult.Success -> {
                    val dto = result.value
                    saveBanner(id = page, dto = dto)
                    ApiResult.Success(value = dto.toBannerPack())
                }
            }
        }
    }

    override suspend fun updateLayoutMode(enabled: Boolean): Any? =
        updateService.confirm(enabled)

    override fun getWidgetsByGroup(
        slug: String,
        needVerification: Boolean
    ): List<Any?> =
        localDataSource.getBannersByName(slug, needVerification)

    override fun getWidgets(needVerification: Boolean): List<Any?> =
        localDataSource.getBanners(needVerification)

    override fun getVisibleWidgets(needVerification: Boolean): List<Any?> =
        localDataSource.getActiveBanners(needVerification)

    override fun getPageCount(): Int = appConfig.timeout

    override fun getColumnCount(): Int = appearanceService.current().column

    override fun isSyncRequired(value: Boolean): Boolean {
        return preference.matchesBoolean(
            "KEY_PREF_IS_APP_DATA_RESTORED_ONCE",
            value
        )
    }

    /**
     * Reads rather than removes. It loads the entity that saveBanner stored under this id and
     * parses its JSON back into a BannerPack. A missing entity, null data, a null parse result or
     * any exception all produce the same Failure, so callers cannot tell these causes apart.
     */
    override suspend fun deleteWidget(id: Int): ApiResult<BannerPack> {
        return try {
            val entity = localDataSource.getBanner(id)
                ?: return ApiResult.Failure(value = "")
            val pack = entity.data?.let { it.parseBannerPack() }
                ?: return ApiResult.Failure(value = "")
            ApiResult.Success(value = pack)
        } catch (e: Exception) {
            ApiResult.Failure(value = "")
        }
    }

    override suspend fun clearWidgets(): ApiResult<Any> {
        return when (val result = dashboardRemoteDataSource.refresh() as ApiResult<InviteCodeDto>) {
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
            is ApiResult.Success -> ApiResult.Success(value = result.value.toInviteCode())
        }
    }

    override fun reset() = localDataSource.clear()

    override suspend fun getCategories(): Any? = backupRestoreService.refreshData()

    override suspend fun addWidget(widget: Widget): Any? = widgetService.widgetActions.openWidget(widget)

    override suspend fun updateWidget(widget: Widget): Any? {
        // Both calls suspend in sequence, so fetchWidgets for the widget's id finishes before
        // dismissWidget runs; only dismissWidget's result is returned.
        widgetService.fetchWidgets(widget.id)
        return widgetService.widgetActions.dismissWidget(widget)
    }

    override suspend fun removeWidget(widget: Widget): Any? = widgetService.widgetActions.removeWidget(widget)

    /**
     * Returns true from a successful location upload until the next reset command clears the flag.
     */
    override fun hasPendingSync(): Boolean = locationReported.get()

    override suspend fun reorderWidgets(widgetIds: Array<Int>): ApiResult<Boolean> {
        return when (val result = dashboardRemoteDataSource.syncIds(widgetIds) as ApiResult<ServicesPackDto>) {
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
            is ApiResult.Success -> {
                // The store is cleared before the new icon list is written, so every entry from
                // before the reorder is lost. On Failure, nothing is touched.
                localDataSource.clear()
                // A null or empty icon list is written as an empty string rather than as JSON.
                val json = result.value.icons?.takeIf { it.isNotEmpty() }
                    ?.let { Json.listToJson(it) } ?: ""
                localDataSource.setKey(json)
                ApiResult.Success(value = true)
            }
        }
    }

    override fun invalidate() {
        // When "mo" is unset, the empty default is still looked up, and operator.code is read with
        // no null check, so findByName has to return an operator even for that value.
        val operatorName = preference.getString("mo", "")
        val operator = mobileOperatorService.findByName(operatorName)
        DashboardAnalytics.trackOperatorSet(operator.code)
    }

    override fun setSyncToken(version: String) {
        updateService.showMessage(version)
    }

    override suspend fun loadSettings(): List<Any> {
        // The remote is contacted only while the local store is empty; after that, every call is
        // served from the cached data.
        if (localDataSource.isEmpty()) {
            fetchServices()
        }
        return getCachedServices()
    }

    suspend fun fetchServices() {
        // On Failure, the stored key is overwritten with an empty string, so any previously
        // fetched list is dropped instead of kept.
        when (val result = dashboardRemoteDataSource.clearQueue() as ApiResult<ServicesPackDto>) {
            is ApiResult.Failure<*> -> localDataSource.setKey("")
            is ApiResult.Success -> {
                val json = result.value.icons?.takeIf { it.isNotEmpty() }
                    ?.let { Json.listToJson(it) } ?: ""
                localDataSource.setKey(json)
            }
        }
    }

    fun getCachedServices(): List<Any> = localDataSource.getVersion().parseServices()

    override fun getSettings(page: SettingPages, needVerification: Boolean): List<Any?> =
        localDataSource.getBannersForPage(page, needVerification)

    /**
     * Parses the same key that fetchServices and reorderWidgets write with setKey.
     */
    override fun getSettingPages(): List<Any> = localDataSource.getKey().parseServices()

    override suspend fun getDefaultWidgets() {
        // Once the event has been sent, every later call returns here without resolving anything.
        if (preference.getBoolean("attestation_sent", false)) return

        val info = attestationChallenge.resolve("debug_attestation_nonce")

        // error results are retried up to three times before being reported
        if (info.level == SecurityLevel.ErrorLevel) {
            val count = preference.getInt("attestation_attempt_count", 0)
            if (count < 3) {
                preference.putInt("attestation_attempt_count", count + 1)
                return
            }
        }

        eventService.send(
            "4-1",
            info.toDeviceInfoMap(),
            CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null),
            null
        )
        // The flag is written only after send returns, so if send throws, the flag stays false and
        // the next call tries again.
        preference.putBoolean("attestation_sent", true)
    }

    fun saveBanner(id: Int, dto: BannerPackDto) {
        // The int id is widened to Long, and data holds the whole DTO as JSON, which deleteWidget
        // turns back into a pack with parseBannerPack.
        val entity = BannerCacheEntity().apply {
            this.id = id.toLong()
            this.data = Json.serializableToJson(dto)
        }
        localDataSource.saveBanner(entity)
    }
}
