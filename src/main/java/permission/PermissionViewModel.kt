/*
 * Holds the permission screen's state and its one-shot effects. At creation it reads the
 * permission item and the business list from saved state; if the item is missing, it emits Dismiss
 * instead of filling the state. UI events then either change the enabled flag or emit Dismiss, or
 * emit Confirmed carrying the current permission ids.
 */
package permission

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.dashboard.domain.model.PermissionBusiness
import ir.welvotra.android.dashboard.domain.model.PermissionItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PermissionViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _state = MutableStateFlow(PermissionBusinessState())
    val state: StateFlow<PermissionBusinessState> = _state.asStateFlow()

    /**
     * A rendezvous channel, so each effect goes to a single collector and send suspends until one
     * collects it.
     */
    private val _effectChannel = Channel<PermissionEffect>()
    val effect: Flow<PermissionEffect> = _effectChannel.receiveAsFlow()

    init {
        loadInitialState()
    }

    private fun loadInitialState() {
        val item: PermissionItem? = savedStateHandle["permissionItem"]
        // A missing list falls back to empty, so a present item alone is enough to fill the state.
        val list: List<PermissionBusiness> = savedStateHandle["permissionBusinessList"] ?: emptyList()

        if (item != null) {
            updatePermissionState(item, list)
        } else {
            sendEffect(PermissionEffect.Dismiss)
        }
    }

    private fun updatePermissionState(
        permissionItem: PermissionItem,
        businessList: List<PermissionBusiness>
    ) {
        _state.update {
            it.copy(
                title = permissionItem.title,
                description = permissionItem.businessDescription,
                businessList = businessList,
                isPermissionEnabled = permissionItem.isPermissionEnabled,
                permissionIds = permissionItem.permissionIds
            )
        }
    }

    private fun sendEffect(effect: PermissionEffect) {
        // Sending inside a coroutine keeps callers, including init, from blocking while no
        // collector is ready.
        viewModelScope.launch {
            _effectChannel.send(effect)
        }
    }

    fun setPermissionEnabled(isEnabled: Boolean) {
        _state.update { it.copy(isPermissionEnabled = isEnabled) }
    }

    fun onEvent(event: PermissionEvent) {
        when (event) {
            is PermissionEvent.OnDismissClicked ->
                sendEffect(PermissionEffect.Dismiss)

            is PermissionEvent.OnGrantClicked -> {
                // The ids come from the current state, which only the initial load sets.
                val ids = _state.value.permissionIds
                sendEffect(PermissionEffect.Confirmed(ids))
            }

            is PermissionEvent.UpdatePermissionStatus -> {
                setPermissionEnabled(event.isGranted)
            }

        }
    }
}
