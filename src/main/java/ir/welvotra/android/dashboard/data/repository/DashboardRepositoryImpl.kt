/*
 * Serves dashboard data by combining a remote source, a local cache, stored preferences and
 * several app services behind the DashboardRepository interface. Favorite icons and one special
 * banner are written to the local cache, keyed by language or id, and read back later. Other
 * banners, slides, config and preferences pass straight through from the remote source. A shared
 * atomic flag lets one location upload start, and later uploads wait until a registered command
 * callback clears it. Update notices are checked against the dismissed version that dismiss
 * stores.
 */
package ir.welvotra.android.dashboard.data.repository

import com.google.gson.reflect.TypeToken
import mobileoperator.MobileOperatorService
import ir.welvotra.android.core.gps.domain.model.Location
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.dashboard.core.DashboardUtils
import dashboardlocal.DashboardLocalDataSource
import ir.welvotra.android.dashboard.data.local.entity.BannerCacheEntity
import ir.welvotra.android.dashboard.data.local.entity.FavoriteServiceEntity
import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import dashboardmapper.DashboardMapper
import dashboardremote.DashboardRemoteDataSource
import ir.welvotra.android.dashboard.data.remote.entity.ServiceDto
import ir.welvotra.android.dashboard.data.remote.entity.ServicesPackDto
import ir.welvotra.android.dashboard.domain.model.BannerPack
import ir.welvotra.android.dashboard.domain.model.BannerSlider
import ir.welvotra.android.dashboard.domain.model.RequestIconModel
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.domain.model.Setting
import ir.welvotra.android.dashboard.domain.model.UpdateNoticeModel
import dashboardrepository.DashboardRepository
import commandcallback.CommandCallback
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import dataresult.DataResult
import di.module.SettingsStore as PreferenceStore
import command.CommandService
import app.base.LanguageManager
import appearance.AppearanceService
import appearancemode.MonthMode
import appearancemode.TimeMode
import appinfo.AppInfo

/**
 * commandService is not kept as a property; it is used only to register the reset callback in
 * init.
 */
class DashboardRepositoryImpl(
    private val dashboardRemoteDataSource: DashboardRemoteDataSource,
    private val localDataSource: DashboardLocalDataSource,
    private val languageManager: LanguageManager,
    private val preference: PreferenceStore,
    private val appConfig: AppInfo,
    private val appearanceService: AppearanceService,
    private val mobileOperatorService: MobileOperatorService,
   commandService: CommandService
) : DashboardRepository {

    /**
     * The first sendLocation call that wins the compare-and-set sets this to true, only
     * FlagResetCallback sets it back to false, and isSyncing reports it.
     */
    private val syncInProgress = AtomicBoolean(false)

    init {
        // The callback holds this repository through a WeakReference, so the registration alone
        // does not keep the repository reachable.
        commandService.register(8566, FlagResetCallback(this))
    }

    override suspend fun getFavoriteIcons(forceRemote: Boolean): DataResult<ServicesPackDto> {
        val cached = localDataSource.getFavorite(languageManager.currentLanguage)
        val typeToken = object : TypeToken<List<ServiceDto>>() {}.type
        // The cache is used only when its data is present, is not the literal text "null", and
        // forceRemote is false; otherwise the remote fetch runs.
        if (cached?.data != null && cached.data != "null" && !forceRemote) {
            val model = ServicesPackDto(
                icons = Json.fromJsonByType<List<ServiceDto>>(cached.data, typeToken)
            )
            return DataResult.Success(model)
        }
        return when (val remote = dashboardRemoteDataSource.fetchFavoriteIcons()) {
            is DataResult.Success -> {
                // After a successful fetch, the clear-cache preference is set to false and the
                // icons are stored under the current language, so the next non-forced call for
                // that language reads them from the cache.
                preference.putValue("shouldClearFavoriteCache", false)
                localDataSource.saveFavorite(
                    FavoriteServiceEntity().apply {
                        data = Json.serialize(remote.value.icons)
                        language = languageManager.currentLanguage
                    }
                )
                remote
            }
            is DataResult.Empty -> remote
        }
    }

    override suspend fun sendLocation(location: Location?) {
        // Only the call that flips the flag from false to true uploads; later calls return without
        // sending until the flag is reset.
        if(syncInProgress.compareAndSet(false,true))
            dashboardRemoteDataSource.sendLocation(location)
    }

    override suspend fun saveAppearance(
        month: MonthMode?,
        time: TimeMode?,
        color: Int?,
        dynamicTheme: Boolean?,
        keys: List<*>?
    ) {
        appearanceService.updateAppearance(
            month = month,
            time = time,
            color = color,
            dynamicTheme = dynamicTheme,
            keys = keys
        )
    }

    /**
     * getUpdateNotice reads this stored version and passes it to the mapper as the dismissed
     * version.
     */
    override fun dismiss(version: String) {
        preference.putString("lastNoticeDismissedVersion", version)
    }

    override suspend fun fetchConfig() = dashboardRemoteDataSource.fetchConfig()

    // Only banner -11 is loaded from its own endpoint and cached locally
    override suspend fun sync(id: Int) = if (id == -11) {
        // On success the banner is cached and the same result is returned; an Empty result is
        // returned unchanged and nothing is cached.
        when (val res = dashboardRemoteDataSource.fetchSpecialBanner(id)) {
            is DataResult.Success -> {
                localDataSource.saveBannerCache(
                    BannerCacheEntity().apply {
                        // getBannerCache later parses this JSON back as a BannerPack for the same
                        // id.
                        data = Json.toJson(res.value)
                        this.id = id
                    }
                )
                res
            }
            is DataResult.Empty -> res
        }

    } else dashboardRemoteDataSource.fetchBanner(
        id = id,
    )

    override fun getVersionCode(): Int = appConfig.versionCode()

    override suspend fun fetchSlides(): DataResult<BannerSlider?> =
        dashboardRemoteDataSource.fetchSlides()

    override suspend fun fetchPreferences() = dashboardRemoteDataSource.fetchPreferences()

    override suspend fun getServicesInfoByCode(code: String): DataResult<List<Service>> {

        // The code needs at least three dot-separated parts: "a.b.c" gives the fetch arguments a,
        // b and c, "a.b.c.d" ignores d, and "a.b" throws on codes[2].
        val codes = code.split(".")

        return when (val result = dashboardRemoteDataSource.fetchServicesByCode(codes[0], codes[1], codes[2])) {
            is DataResult.Success ->
                DataResult.Success(DashboardMapper.toServices(result.value))

            is DataResult.Empty ->
                DataResult.Empty(result.value)
        }
    }

    override fun searchSettings(text: String, isSearch: Boolean): List<Setting?>? =
        localDataSource.searchSettings(text, isSearch)

    override fun getSettings(cat: SettingPages, excludeCounter: Boolean): List<Setting?>? =
        localDataSource.getSettings(cat, excludeCounter)

    override fun getAllSettings(excludeCounter: Boolean): List<Setting?>? =
        localDataSource.getAllSettings(excludeCounter)

    override fun isSyncing(): Boolean = syncInProgress.get()

    /**
     * Unlike getFavoriteIcons, this overwrites the favorite cache for the current language without
     * touching the clear-cache preference, and it returns only success, not the icons.
     */
    override suspend fun syncFavoriteServices(ids: Array<Int>): DataResult<Boolean> {

        return when (val remote = dashboardRemoteDataSource.fetchServicesByIds(ids)) {
            is DataResult.Success -> {
                localDataSource.saveFavorite(
                    FavoriteServiceEntity().apply {
                        data = Json.serialize(remote.value.icons)
                        language = languageManager.currentLanguage
                    }
                )
                DataResult.Success(true)
            }

            is DataResult.Empty -> DataResult.Empty(remote.value)
        }

    }

    override fun setMobileOperator() {
        // When no "mo" value is stored, an empty string is resolved instead.
        val mobileOperator = preference.getString("mo", "")
        DashboardUtils.setOperator(mobileOperatorService.resolve(mobileOperator).getOperator())
    }

    override suspend fun getBannerCache(id: Int): DataResult<BannerPack?> {
        return try {
            val entity = localDataSource.getBannerCache(id)
                ?: return DataResult.Empty("")
            val model = Json.fromJson(
                entity.data,
                BannerPack::class.java
            )

            DataResult.Success(model)
        } catch (_: Exception) {
            DataResult.Empty("")
        }

    }

    /**
     * The callback goes straight to the remote source, and this repository keeps no reference to
     * it.
     */
    override fun observe(callback: Function3<Boolean, CopyOnWriteArrayList<RequestIconModel?>?, List<*>?, Unit>) {
        dashboardRemoteDataSource.observeUpdates(callback)
    }

    override suspend fun getUpdateNotice(): DataResult<UpdateNoticeModel?> {
        val notice = dashboardRemoteDataSource.fetchUpdateNotice()

        return when (notice) {
            is DataResult.Success -> {
                // The mapper gets the current app version and the last dismissed version; a null
                // result means there is no notice to show and becomes Empty(Unit).
                val model = DashboardMapper.toUpdateNotice(
                    model = notice.value,
                    currentVersion = appConfig.getVersion(),
                    dismissedVersion = preference.readString("lastNoticeDismissedVersion")
                )
                if (model == null)
                    DataResult.Empty(Unit)
                else
                    DataResult.Success(model)
            }

            is DataResult.Empty -> {
                notice.value
                DataResult.Empty(Unit)
            }
        }
    }

    // Clears the location sync flag when command 8566 arrives; holds the repository weakly
    class FlagResetCallback(repository: DashboardRepositoryImpl) : CommandCallback {
        private val repositoryRef = WeakReference(repository)

        override fun onReset() {
            // If the repository has already been garbage-collected, get returns null and the reset
            // does nothing.
            repositoryRef.get()?.syncInProgress?.set(false)

        }
    }

}
