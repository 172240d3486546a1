/*
 * Turns an InviteCode from the saved navigation arguments into screen state and emits one-off UI
 * effects. The constructor reads the argument and loads it at once: a missing code produces a
 * Dismiss effect, and a present one fills the state.
 */
package app.injection.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.localizedString
import app.resources5.StringResources
import ir.welvotra.android.dashboard.domain.model.InviteCode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InviteFriendsViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val uiState = MutableStateFlow(InviteFriendsUiState())
    val state: StateFlow<InviteFriendsUiState> = uiState.asStateFlow()

    /**
     * With a default rendezvous channel, each send suspends until a collector receives it, and
     * each effect reaches only one collector.
     */
    private val eventChannel = Channel<InviteFriendsEffect>()
    val events = eventChannel.receiveAsFlow()

    init {
        val inviteCodeArg =
            savedStateHandle.get<InviteCode>("argInviteCode")
        loadInviteCode(inviteCodeArg)
    }

    fun loadInviteCode(inviteCode: InviteCode?) {
        if (inviteCode == null) {
            // A null argument closes the screen instead of showing empty fields.
            onEvent(InviteFriendsUseCase.Close)
        } else {
            // A missing description falls back to a localized default text, and missing share
            // content falls back to an empty string.
            uiState.update { state ->
                state.copy(
                    inviteCode = inviteCode.code,
                    inviteDescription = inviteCode.description
                        ?: localizedString(StringResources.ap_invite_friends_bottom_sheet_invite_code_card_description_default),
                    shareContent = inviteCode.shareContent ?: ""
                )
            }
        }
    }

    fun onEvent(event: InviteFriendsUseCase) {
        // Sends run in viewModelScope, so any still waiting are cancelled when the ViewModel is
        // cleared.
        when (event) {
            InviteFriendsUseCase.Close ->
                viewModelScope.launch { eventChannel.send(InviteFriendsEffect.Dismiss) }

            is InviteFriendsUseCase.Share ->
                viewModelScope.launch {
                    eventChannel.send(InviteFriendsEffect.InviteShareNavigationEvent)
                }
        }
    }
}
