/*
 * Loads the dashboard's service list, filters it and publishes it through state flows, keeping
 * launcher shortcuts in step. loadHomeServices fetches on the injected dispatcher and drops four
 * menu ids in filterServices, topping the list back up from the default favorites JSON. It then
 * emits the result and, when the shortcut feature is on, hands each item to the shortcut service.
 * refreshFavorites publishes the default list directly instead. showServiceOptions builds the
 * option items and exposes the target view, service and items through uiState.
 */
package ir.welvotra.android.dashboard.presentation.home

import C5.DataResult
import E5.HomeUiState
import J8.PreferenceStore
import P9.DashboardStrings
import W6.FeatureService
import aa.DashboardUseCases
import aa.SetFavoriteServicesUseCase
import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.dashboard.core.ServiceItem
import ir.welvotra.android.dashboard.core.ShortcutItemFactory
import ir.welvotra.android.dashboard.domain.model.ServiceData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.base.getString
import ta.ShortcutService

abstract class HomeBaseViewModel(
    private val featureService: FeatureService,
    private val useCases: DashboardUseCases,
    private val preference: PreferenceStore,
    private val shortcutService: ShortcutService,
    private val setFavoriteServices: SetFavoriteServicesUseCase,
    private val dispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * A null payload means no options menu is pending.
     */
    private val mutableState = MutableStateFlow(HomeUiState(null))

    private val state = mutableState.asStateFlow()

    private val mutableServices = MutableStateFlow<List<ServiceData>>(emptyList())

    private val services: StateFlow<List<ServiceData>> = mutableServices
    val servicesFlow: StateFlow<List<ServiceData>> get() = services
    val uiState: StateFlow<HomeUiState> get() = state

    /**
     * Serializes shortcut updates so overlapping launches do not interleave their item-by-item
     * updates.
     */
    private val mutex = Mutex()

    private fun updateShortcuts(data: List<ServiceData>) {
        viewModelScope.launch {
            mutex.withLock {
                data.forEach {
                    /**
                     *  Add service shortcut
                     * */
                    shortcutService.update(it)
                }
            }
        }
    }

    /**
     *  Filter home services, refilling removed slots from the default favorite list
     * */
    private fun filterServices(data: List<ServiceData>): List<ServiceData> {
        val services = mutableListOf<ServiceData>()
        data.forEach {
            when (it.menuId) {
                // Items with these menu ids are left out of the home list.
                123, 124, 133, 140 -> {
                    // do nothing
                }
                else -> services.add(it)
            }
        }
        // For example, 10 items with 2 excluded give diff 2, so the first two default favorites
        // not already present are appended; if fewer qualify, the list ends up shorter.
        if (data.size != services.size) {
            val diff = data.size - services.size
            val temp = services.toMutableList()
            val default = getDefaultFavoriteList()
            if (default.isNotEmpty()) {
                var i = 0
                for (item in default) {
                    // Membership relies on ServiceData equality.
                    if (!temp.contains(item)) {
                        temp.add(item)
                        i++
                        if (i == diff) {
                            break
                        }
                    }
                }
            }
            return temp
        }
        // Returning the same list when nothing was removed makes the later inequality check false.
        return data
    }

    fun getDefaultFavoriteList(): List<ServiceData> {
        try {
            val type = object : TypeToken<List<ServiceData>>() {}.type
            // A null parse result throws at the non-null assertion and, like any parse failure,
            // falls through to an empty list.
            return Json.fromJson<List<ServiceData>>(getString(DashboardStrings.favorite_service), type)!!
        } catch (e: Exception) {
            // do nothing
        }
        return emptyList()
    }

    fun refreshFavorites() {
        val data = getDefaultFavoriteList()
        if (data.isNotEmpty()) {
            // tryEmit on a MutableStateFlow does not suspend and always succeeds.
            mutableServices.tryEmit(data)
            updateShortcuts(data)
        }
    }

    fun loadHomeServices() {
        viewModelScope.launch(dispatcher) {
            // A missing preference counts as false.
            val shouldClearCache = preference.getBoolean("shouldClearFavoriteCache") ?: false
            val result = useCases.loadServicesPack.execute(shouldClearCache)
            // Any non-success result leaves the published services unchanged.
            if (result is DataResult.Success) {
                val servicesList = result.data.services
                val filteredServices = filterServices(servicesList)
                mutableServices.emit(filteredServices)
                if (featureService.isEnabled(FeatureName.SHORTCUT_ICON)) {
                    /**
                     *  Update services shortcut
                     * */
                    updateShortcuts(filteredServices)
                }
                // Only when filtering changed the list are the new ids passed to the
                // favorite-services use case.
                if (servicesList != filteredServices) {
                    setFavoriteServices.execute(filteredServices.map {
                        it.id
                    }.toTypedArray())
                }
            }
        }
    }

    fun showServiceOptions(target: View, serviceData: ServiceData) {
        viewModelScope.launch(dispatcher) {
            val list = mutableListOf<ServiceItem>()

            // App shortcuts exist from API level 25, so older devices always get the disabled
            // variant.
            val isShortcutEnabled = if (Build.VERSION.SDK_INT >= 25) {
                featureService.isEnabled(FeatureName.SHORTCUT_ICON)
            } else {
                false
            }
            list.add(ShortcutItemFactory.create(isShortcutEnabled))
            list.add(ShortcutItemFactory.createDefault())

            // The state is replaced only if some item is visible; otherwise the previous state
            // remains.
            if (list.any {
                    it.isVisible()
                }) {
                val data = Triple(target, serviceData, list)
                mutableState.value = HomeUiState(data)
            }
        }
    }
}
