/*
 * Backs the all-services screen. It loads the service list when constructed and loads category
 * data on request. Use-case results run on the injected dispatcher and are published through
 * `StateFlow`s. Failures are wrapped in an `Event` of `UiState.Error` on the UI state flow instead
 * of clearing existing data. Grid width comes from the onboarding page limit, and the search
 * analytics reset is delegated to `AllServicesAnalyticManager`.
 */
package ir.welvotra.android.dashboard.presentation.services

import androidx.lifecycle.viewModelScope
import bn.ServiceListItem
import en.GetAllServicesUseCase
import en.GetCategoryUseCase
import en.UseCases
import gi.FeaturesFlagService
import ir.welvotra.android.dashboard.domain.model.InnerHomeData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mn.BaseViewModel2
import on.UiState
import pl.OnBoardingPreferences
import result.Result2
import app.lifecycle3.OneShotEvent as Event
import xn.ShortcutService
import di.module.SettingsStore as PreferenceStore

class AllServicesViewModel(
    private val getAllServiceUseCase: GetAllServicesUseCase,
    private val getCategoryUseCase: GetCategoryUseCase,
    private val designConfig: OnBoardingPreferences,
    featuresFlagService: FeaturesFlagService,
    useCases: UseCases,
    preference: PreferenceStore,
    shortcutService: ShortcutService,
    private val dispatcher: CoroutineDispatcher,
) : BaseViewModel2(
    featuresFlagService,
    useCases,
    preference,
    shortcutService,
    dispatcher
) {

    /**
     * Stays empty until a load succeeds with a non-empty list.
     */
    private val _services = MutableStateFlow<List<ServiceListItem>>(emptyList())
    val services = _services.asStateFlow()

    private val _innerHomeState = MutableStateFlow<List<InnerHomeData>>(emptyList())
    private val innerHomeState = _innerHomeState.asStateFlow()

    /**
     * Starts as `Initial` and changes only when a load fails or returns nothing.
     */
    private val _uiState =
        MutableStateFlow<Event<UiState>>(Event(UiState.Initial))

    private val uiState = _uiState.asStateFlow()

    init {
        // Loading starts on construction, so collectors of `services` receive data without an
        // explicit call. `loadAllServices` stays public for reloading.
        loadAllServices()
    }

    fun loadCategory(syncId: String) {
        viewModelScope.launch(dispatcher) {
            when (val result = getCategoryUseCase.execute(syncId)) {
                is Result2.Success -> {
                    // On failure this list is left as it was, and only the error state changes.
                    _innerHomeState.value = result.value
                }

                is Result2.Failure -> {
                    _uiState.value = Event(UiState.Error(result.message))
                }
            }
        }
    }

    fun loadAllServices() {
        viewModelScope.launch(dispatcher) {
            val result = getAllServiceUseCase.execute()

            when (result) {
                is Result2.Success -> {
                    // An empty successful result counts as an error with no message, and the
                    // previous list is kept.
                    if (result.value.isEmpty()) {
                        _uiState.value = Event(UiState.Error(null))
                    } else {
                        _services.value = result.value
                    }
                }

                is Result2.Failure -> {
                    _uiState.value = Event(UiState.Error(result.message))
                }
            }
        }
    }

    /**
     * The span equals the page limit in the onboarding preferences, which the wizard writes as 3
     * or 4.
     */
    fun getGridSpan(): Int {
        return designConfig.getPageLimit()
    }

    fun getUiStateFlow() = uiState

    fun getInnerHomeFlow() = innerHomeState

    /**
     * Drops any stored search query so that a later service selection reports no search.
     */
    fun clearSearchAnalytics() {
        AllServicesAnalyticManager.clearSearch()
    }
}
