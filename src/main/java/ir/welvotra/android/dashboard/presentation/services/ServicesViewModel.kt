/*
 * Loads the full service list and per-category services into state flows for the screen. Empty or
 * failed loads are reported through one load-state flow. Construction starts the full-list load at
 * once. Category loads run only when loadCategoryServices is called with a sync id. Both loads
 * write errors to the same flow, so a later error replaces an earlier one that has not been read.
 * The parent HomeViewModel receives the favorites, feature, shortcut and dispatcher dependencies.
 */
package ir.welvotra.android.dashboard.presentation.services

import androidx.lifecycle.viewModelScope
import app.config5.ConfigStore
import app.dashboard4.GetAllServicesUseCase
import app.dashboard4.GetCategoryUseCase
import ir.welvotra.android.core.sync.domain.model.RequestMode
import app.dashboard4.SuspendRefresher
import app.featureflags.FeatureFlagSource
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import dashboard.model.AllServicesPack
import ir.welvotra.android.dashboard.domain.model.CategoryServicesPack
import ir.welvotra.android.dashboard.presentation.home.HomeViewModel
import dashboard.service.ServiceRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ServicesViewModel(
    private val getAllServiceUseCase: GetAllServicesUseCase,
    private val getCategoryUseCase: GetCategoryUseCase,
    getFavoriteServicesUseCase: SuspendRefresher,
    featureService: FeatureFlagSource,
    shortcutService: ServiceRepository,
    private val appearanceService: ConfigStore,
    private val dispatcher: CoroutineDispatcher
) : HomeViewModel(
    getFavoriteServicesUseCase,
    featureService,
    shortcutService,
    dispatcher
) {

    private val mutableAllServices = MutableStateFlow<List<AllServicesPack>>(emptyList())
    val allServices = mutableAllServices.asStateFlow()

    private val mutableCategoryServices = MutableStateFlow<List<CategoryServicesPack>>(emptyList())
    val categoryServices = mutableCategoryServices.asStateFlow()

    /**
     * Starts at None wrapped in OneShotEvent, so collectors see no error until a load fails. Each
     * failure stores a new OneShotEvent instance.
     */
    private val mutableLoadState = MutableStateFlow<OneShotEvent<ServiceLoadState>>(OneShotEvent(ServiceLoadState.None))
    val loadState = mutableLoadState.asStateFlow()


    /**
     * Runs on construction, so the first list request begins before any view collects allServices.
     */
    init {
        loadServices()
    }

    /**
     * Reads the config store on every call; the value is not cached here.
     */
    fun getColumnCount(): Int {
        return appearanceService.current().column
    }

    fun loadServices() {
        viewModelScope.launch {
            // Runs on the scope's default dispatcher, unlike loadCategoryServices, which uses the
            // injected dispatcher.
            when (val result = getAllServiceUseCase.getAllServices(RequestMode.DEFAULT)) {
                is ApiResult.Success -> {
                    // An empty success counts as an error with no message, and allServices keeps
                    // its previous value.
                    if (result.value.isEmpty()) {
                        mutableLoadState.value = OneShotEvent(ServiceLoadState.Error(null))
                    } else {
                        mutableAllServices.value = result.value
                    }
                }
                is ApiResult.Failure<*> -> {
                    // The failure payload becomes the message only when it is a String; any other
                    // type yields Error(null).
                    mutableLoadState.value = OneShotEvent(ServiceLoadState.Error(result.value as? String))
                }
            }
        }
    }

    fun loadCategoryServices(syncId: String) {
        viewModelScope.launch(dispatcher) {
            when (val result = getCategoryUseCase.getCategory(syncId, RequestMode.DEFAULT)) {
                is ApiResult.Success -> {
                    // An empty list is accepted here, unlike in loadServices.
                    mutableCategoryServices.value = result.value
                }
                is ApiResult.Failure<*> -> {
                    mutableLoadState.value = OneShotEvent(ServiceLoadState.Error(result.value as? String))
                }
            }
        }
    }
}
