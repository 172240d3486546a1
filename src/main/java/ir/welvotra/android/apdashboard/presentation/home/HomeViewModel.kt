/*
 * Holds the home screen's state as flows and LiveData that the UI observes: favorites, services,
 * banners, loading, tab state and onboarding navigation. UI calls such as onLanguageChanged,
 * loadBanners, loadFavorites and showServicesOnBoarding run use cases on coroutines in
 * viewModelScope and write the results into private mutable holders. For banners, the cached value
 * is tried first and the network result follows. The cached value is applied only if nothing newer
 * has arrived. Onboarding features sit on a stack that is popped one navigation event at a time,
 * and the tour flag is kept in memory.
 */
package ir.welvotra.android.apdashboard.presentation.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cache.ServiceCache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import design.DesignConfig

import app.lifecycle3.OneShotEvent as Event

import featureflag.FeaturesFlagService

import ir.welvotra.android.apdashboard.domain.model.ServiceData

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.base.LanguageManager
import language.StringResolver

import model.Banner
import model.HomeItem

import onboarding.OnBoardingFeature

import di.module.SettingsStore as PreferenceStore

import resources.StringResources

import result.DataResult

import usecase.GetAllServiceUseCase
import usecase.HomeUseCases

import util.runSafely

import java.util.Stack

class HomeViewModel(
    private val useCases: HomeUseCases,
    private val getAllServiceUseCase: GetAllServiceUseCase,
    private val preference: PreferenceStore,
    private val designConfig: DesignConfig,
    private val languageManager: LanguageManager,
    private val featuresFlagService: FeaturesFlagService,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Set when shouldShowTour first returns true, so later calls return false until onTourComplete
     * clears it.
     */
    private var tourShown: Boolean = false
    /**
     * Starts as null, so the first onLanguageChanged call reloads unless currentLanguage is also
     * null.
     */
    private var lastLanguage: String? = null

    private val mutableFavorites = MutableStateFlow(emptyList<HomeItem>())

    val favorites: StateFlow<List<HomeItem>> = mutableFavorites

    private val mutableServices = MutableStateFlow(emptyList<ServiceData>())

    val services: StateFlow<List<ServiceData>> = mutableServices

    private val mutableBanners = MutableStateFlow(BannersWrapper())

    val banners: StateFlow<BannersWrapper> = mutableBanners

    private val loadingState = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean> = loadingState

    private val mutableSlideState = MutableLiveData<Pair<Int, Boolean>>()

    val slideState: LiveData<Pair<Int, Boolean>> = mutableSlideState

    private val mutableTabState = MutableStateFlow(Event(false))

    val tabState: StateFlow<Event<Boolean>> = mutableTabState.asStateFlow()

    /**
     * Holds onboarding features not yet shown, with the first feature on top.
     * showServicesOnBoarding fills it and popBackStackAndNavigate drains it one at a time.
     */
    private val backStack = Stack<OnBoardingFeature>()

    /**
     * The initial event carries null, so collectors see a null feature before any onboarding is
     * pushed.
     */
    private val mutableNavigation = MutableStateFlow(Event<OnBoardingFeature?>(null))

    val navigation: StateFlow<Event<OnBoardingFeature?>> = mutableNavigation.asStateFlow()

    /**
     * Reloads everything only when the language differs from the one last loaded. It clears the
     * service cache and then starts every load. Most loads run asynchronously, so lastLanguage is
     * recorded before they finish.
     */
    fun onLanguageChanged() {
        if (languageManager.currentLanguage != lastLanguage) {
            ServiceCache.getInstance().clear()
            loadFavoriteServices()
            getHomeSync()
            loadFavorites()
            tryToGetAllServicesSync()
            lastLanguage = languageManager.currentLanguage
        }
    }

    /**
     * Records the main page tour as shown locally at once and persists it to the user config on a
     * background coroutine.
     */
    fun onTourComplete() {
        val shownTours = listOf("V2_MAIN_PAGE")
        designConfig.setShownTours(shownTours)
        viewModelScope.launch(dispatcher) {
            useCases.updateUserConfigUseCase().execute(shownTours = shownTours)
        }
        tourShown = false
    }

    /**
     * An empty stack leaves navigation unchanged. Otherwise the top feature is emitted as a new
     * event, and any exception from pop is caught and ignored.
     */
    fun popBackStackAndNavigate() {
        if (backStack.isEmpty()) return
        try {
            mutableNavigation.value =
                Event(
                    backStack.pop()
                )
        } catch (_: Exception) {
        }
    }

    /**
     * Returns true only if tours are enabled, V2_MAIN_PAGE is not in the shown list (or the list
     * is null or empty), and no earlier call has returned true. For example, with tours enabled
     * and an empty list, the first call gives true and the second gives false.
     */
    fun shouldShowTour(): Boolean = if (designConfig.isTourEnabled()) {
        val shownTour = designConfig.getShownTours()
        if (shownTour.isNullOrEmpty() || !shownTour.contains("V2_MAIN_PAGE")) {
            if (tourShown)
                false
            else {
                tourShown = true
                true
            }
        } else false
    } else false

    /**
     * Cached banners are requested first, then fresh ones are fetched on IO. On success, loading
     * is set to false and banners are replaced. On failure, loading is set to true only when
     * adapterPosition is -1.
     */
    fun loadBanners(adapterPosition: Int, bannerId: Int) {
        getCacheBanner(adapterPosition, bannerId)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = useCases.getBannersUseCase().execute(bannerId)) {
                is DataResult.Success -> {
                    loadingState.postValue(false)
                    mutableBanners.value =
                        BannersWrapper(
                            result.data.isSlide,
                            result.data.items,
                            adapterPosition
                        )
                }

                is DataResult.Failure -> {
                    if (adapterPosition == -1) loadingState.postValue(true)
                }
            }
        }
    }


    fun getCacheBanner(adapterPosition: Int, bannerId: Int) {
        // The snapshot is taken before launching, so if loadBanners stores network banners first,
        // the compareAndSet below fails. Because it compares with equals on a data class, an equal
        // newer value still counts as unchanged.
        val previous = mutableBanners.value
        viewModelScope.launch(Dispatchers.IO) {
            // Only bannerId -11 reads from the cache. Other ids leave banners untouched here.
            // The cached value is applied only if banners have not changed since this call.
            if (bannerId == -11) {
                when (val result = useCases.getCacheBannerUseCase().execute(bannerId)) {
                    is DataResult.Success -> {
                        mutableBanners.compareAndSet(
                            previous,
                            BannersWrapper(
                                result.data.isSlide,
                                result.data.items,
                                adapterPosition
                            )
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Works through a callback. A non-empty result replaces favorites, and one second later tab
     * state becomes a new true event. An empty result changes nothing.
     */
    fun getHomeSync() {
        useCases.getHomeSyncUseCase().execute { result, _ ->
            if (result.isNotEmpty()) {
                mutableFavorites.tryEmit(result)
                viewModelScope.launch {
                    delay(1000L)
                    mutableTabState.value = Event(true)
                }
            }
        }
    }

    fun isDesignEnabled() = designConfig.isNewDesignEnabled()

    /**
     * Gives true only when the stored value is exactly true; false or null both give false.
     */
    fun isApsanCreditActive(): Boolean = preference.getBoolean(
        "isApsanCreditActive"
    ) == true

    /**
     * Parses a JSON list of ServiceData from the favorite_service string and emits it to services,
     * all inside runSafely.
     */
    fun loadFavoriteServices() {
        runSafely(this@HomeViewModel) {
            val gson = Gson()
            val json = StringResolver.getString(StringResources.favorite_service)
            val fields = object : TypeToken<List<ServiceData?>?>() {}.type
            val services = gson.fromJson<List<ServiceData>>(json, fields)
            mutableServices.tryEmit(services)
        }
    }

    /**
     * loadFavorites reads this flag to force a fresh favorites load.
     */
    fun readFavoriteCacheStale() = preference.getBoolean(
        "shouldClearFavoriteCache"
    ) == true

    /**
     * Rebuilds the stack from the features whose isShown is false, then navigates to the first
     * one. For example, with A and B unshown, navigation emits A and the next pop gives B.
     */
    fun showServicesOnBoarding() {
        viewModelScope.launch(dispatcher) {
            backStack.clear()
            val services = featuresFlagService.getFeatures()
                .filter {
                    !it.isShown
                }
            if (services.isNotEmpty()) {
                // Pushed in reverse so the first feature ends up on top of the stack
                services.reversed().forEach {
                    backStack.push(it)
                }
                popBackStackAndNavigate()
            }
        }
    }

    fun tryToGetAllServicesSync() {
        viewModelScope.launch(dispatcher) {
            getAllServiceUseCase.execute()
        }
    }

    fun getColumnCount() = designConfig.getColumn()

    /**
     * Success writes the same services flow as loadFavoriteServices, so whichever emits last wins.
     */
    fun loadFavorites() {
        viewModelScope.launch(Dispatchers.IO) {
            val force = readFavoriteCacheStale()
            when (val result = useCases.getFavoritesUseCase().execute(force)) {
                is DataResult.Success -> {
                    mutableServices.emit(result.data.services)
                }

                else -> {}
            }

        }
    }

    /**
     * Pairs a banner list with the adapter position it belongs to. The defaults give a non-slide
     * empty list at position 0.
     */
    data class BannersWrapper(
        val isSlide: Boolean = false,
        val items: List<Banner>? = listOf(),
        val adapterPosition: Int = 0
    )
}
