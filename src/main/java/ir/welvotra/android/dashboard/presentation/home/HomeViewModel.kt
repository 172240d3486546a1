/*
 * Loads favorite services on the injected dispatcher, publishes each non-empty result through
 * favoriteServices, and then passes every loaded service to the shortcut repository under a mutex.
 * Separately, showServiceActions builds a popup menu list for a tapped view. It publishes the
 * view, service and items together as a OneShotEvent in state.
 */
package ir.welvotra.android.dashboard.presentation.home

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard4.SuspendRefresher
import app.featureflags.FeatureFlagSource
import app.lifecycle3.OneShotEvent
import dashboard.service.ServiceRepository
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName
import ir.welvotra.android.dashboard.core.PopupMenuUtils.MenuItemData as ApiError
import ir.welvotra.android.dashboard.core.PopupMenuUtils
import ir.welvotra.android.dashboard.domain.model.Service
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class HomeViewModel(
    private val getFavoriteServicesUseCase: SuspendRefresher,
    private val featureService: FeatureFlagSource,
    private val shortcutService: ServiceRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Holds the latest popup request. It starts as an event around null, so collectors receive
     * that value before any popup is requested.
     */
    private val mutableState = MutableStateFlow(OneShotEvent<Triple<View, Service, ArrayList<ApiError>>?>(null))
    val state: StateFlow<OneShotEvent<Triple<View, Service, ArrayList<ApiError>>?>> = mutableState.asStateFlow()

    /**
     * Starts empty and is replaced only by a non-empty load, so a refresh that returns no services
     * keeps the previous list.
     */
    private val mutableFavoriteServices = MutableStateFlow<List<Service>>(emptyList())
    val favoriteServices: StateFlow<List<Service>> = mutableFavoriteServices

    // Serializes shortcut updates so overlapping loads do not interleave
    private val mutex = Mutex()

    /**
     * Each call launches its own coroutine on viewModelScope rather than the injected dispatcher.
     * The mutex makes one batch of unregisterService calls finish before the next begins.
     */
    private fun updateShortcuts(services : List<Service>) {
        viewModelScope.launch {
            mutex.withLock {
                services.forEach { it.run { shortcutService.unregisterService(this) } }
            }
        }
    }

    fun loadFavoriteServices() {

        // The result of refresh() is cast to List<Service>, so a non-list result fails this
        // coroutine with a ClassCastException.
        viewModelScope.launch(dispatcher) {

            (getFavoriteServicesUseCase.refresh() as List<Service>).also { services ->
                if(services.isNotEmpty()) {
                    mutableFavoriteServices.value = services
                    // The flow is set first. Because updateShortcuts launches a separate
                    // coroutine, this returns without waiting for the unregister calls.
                    updateShortcuts(services)
                }
            }
        }
    }

    fun showServiceActions(target: View, service: Service) {
        // The popup is shown only when at least one menu item is enabled

         viewModelScope.launch(dispatcher) {

             val items = arrayListOf<ApiError>().apply {
                 // The SHORTCUT_ICON flag is fetched and cast to Boolean on every call, then
                 // handed to the shortcut item's factory.
                 val icon = featureService.fetchFlag(FeatureName.SHORTCUT_ICON) as Boolean
                 add(PopupMenuUtils.createShortcutMenuItem(icon))
                 add(PopupMenuUtils.createFavoriteMenuItem())
             }

             if (items.any { it.visible }) {
                 // Publishes the full list, including any items that are not visible.
                 mutableState.value = OneShotEvent(Triple(target, service, items))
             }
         }
    }
}
