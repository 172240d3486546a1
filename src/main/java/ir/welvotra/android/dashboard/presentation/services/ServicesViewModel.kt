package ir.welvotra.android.dashboard.presentation.services

import androidx.lifecycle.viewModelScope
import app.config5.ConfigStore
import app.dashboard4.GetAllServicesUseCase
import app.dashboard4.GetCategoryUseCase
import app.dashboard4.SuspendRefresher
import app.featureflags.FeatureFlagSource
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import ir.welvotra.android.dashboard.domain.model.Service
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

    private val mutableAllServices = MutableStateFlow<List<Service>>(emptyList())
    val allServices = mutableAllServices.asStateFlow()

    private val mutableFavoriteServices = MutableStateFlow<List<Service>>(emptyList())
    val favoriteServices = mutableFavoriteServices.asStateFlow()

    /**
     * Starts as None; only errors are written here and nothing sets it back to None.
     */
    private val mutableState = MutableStateFlow<OneShotEvent<ServiceLoadState>>(OneShotEvent(ServiceLoadState.None))
    val state = mutableState.asStateFlow()


    init {
        // Services load once when the view model is created; call loadServices again to retry.
        loadServices()
    }

    fun getColumnCount(): Int {
        return appearanceService.current().column
    }

    fun loadServices() {
        // No dispatcher is passed, so this runs on viewModelScope's default Main dispatcher,
        // unlike loadCategoryServices.
        viewModelScope.launch {
            when (val result = getAllServiceUseCase()) {
                is ApiResult.Success -> {
                    // An empty list is reported as Error(null), and allServices keeps its previous
                    // value instead of being cleared.
                    if (result.value.isEmpty()) {
                        mutableState.value = OneShotEvent(ServiceLoadState.Error(null))
                    } else {
                        mutableAllServices.value = result.value
                    }
                }
                is ApiResult.Failure -> {
                    mutableState.value = OneShotEvent(ServiceLoadState.Error(result.value))
                }
            }
        }
    }

    fun loadCategoryServices(syncId: String) {
        // Runs on the injected dispatcher. Errors share the same state flow as loadServices.
        viewModelScope.launch(dispatcher) {
            when (val result = getCategoryUseCase(syncId)) {
                is ApiResult.Success -> {
                    // Category results go into favoriteServices. An empty list is accepted here,
                    // unlike in loadServices.
                    mutableFavoriteServices.value = result.value
                }
                is ApiResult.Failure -> {
                    mutableState.value = OneShotEvent(ServiceLoadState.Error(result.value))
                }
            }
        }
    }
}
