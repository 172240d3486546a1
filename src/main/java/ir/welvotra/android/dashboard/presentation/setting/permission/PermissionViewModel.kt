/*
 * Keeps the permission screen's state in a StateFlow and its one-off navigation actions in a
 * SharedFlow. The UI calls onEvent with a PermissionEvent. A refresh request reloads the item list
 * into state. Selecting an item or asking for a grant becomes a PermissionAction emitted on
 * events.
 */
package ir.welvotra.android.dashboard.presentation.setting.permission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard4.ServiceListProvider
import app.permission.PermissionState
import ir.welvotra.android.dashboard.domain.model.PermissionItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.theme.ThemeController

internal class PermissionViewModel(private val getPermission: ServiceListProvider, private val themeManager: ThemeController) :
    ViewModel() {
    private val state = MutableStateFlow(PermissionState())
    val stateFlow = state.asStateFlow()
    /**
     * Created with the default zero replay and buffer, so an action emitted while no collector is
     * subscribed is dropped rather than kept for later.
     */
    private val eventFlow = MutableSharedFlow<PermissionAction>()
    val events = eventFlow.asSharedFlow()

    private fun emitEvent(event: PermissionAction) {
        // Emitting inside viewModelScope keeps onEvent non-suspending, so the UI can call it from
        // plain callbacks.
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    private fun refreshPermissions() {
        viewModelScope.launch {
            // isLoading is set before the fetch so the UI can show progress while getItems runs.
            state.update { it.copy(isLoading = true) }
            val list = getPermission.getItems(themeManager.isHighContrast())
            // filterIsInstance keeps only PermissionItem entries, so a provider list of three
            // where one entry is another type yields two items.
            state.update { it.copy(isLoading = false, permissionItems = list.filterIsInstance<PermissionItem>()) }
        }
    }

    fun onEvent(event: PermissionEvent) {
        when (event) {
            is PermissionEvent.PermissionRefreshRequested -> {
                refreshPermissions()
            }

            is PermissionEvent.PermissionItemSelected -> {
                emitEvent(PermissionAction.BusinessSheetRequested(event.item))
            }

            is PermissionEvent.PermissionGrantRequested -> {
                emitEvent(PermissionAction.PermissionIdsRequested(event.permission))
            }
        }
    }
}
