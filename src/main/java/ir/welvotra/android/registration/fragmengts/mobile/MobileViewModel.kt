/*
 * Runs an invite-code entry step. Typed text is normalized into the VerificationState flow.
 * Submitting sends that code, plus the mobile number from saved state, to the repository. The
 * result either flags an error in state or emits a one-off MobileEvent. The UI reads persistent
 * state from state, while one-time signals go through events, so each is consumed once.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle2.ApiResult
import ir.welvotra.android.registration.data.entity.respons.CheckInviteCodeDto
import app.common.ErrorWrapper as ActualApiCallError
import app.common.Unknown as HalfFailure
import app.registration4.RegistrationViewModel2
import app.ui.registration.VerificationState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class MobileViewModel(private val repository : RegistrationViewModel2,handle: SavedStateHandle) : ViewModel() {

    private val mutableState = MutableStateFlow(VerificationState())
    val state: StateFlow<VerificationState> = mutableState.asStateFlow()

    /**
     * Buffered, so send only suspends once the buffer is full; receiveAsFlow hands each event to a
     * single collector once.
     */
    private val eventChannel = Channel<MobileEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Read once at construction; a missing key becomes an empty string, which is still passed to
     * verifyMobile.
     */
    private val mobile : String = handle["mobile"] ?: ""

    fun emitEffect(event: MobileEvent) {
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }
    fun checkInviteCode() {
        val inviteCode = mutableState.value.code
        // A null or whitespace-only code makes Submit do nothing: no loading flag and no call.
        if (inviteCode.isNullOrBlank()) return
        viewModelScope.launch {
            mutableState.update { it.copy(isError = false, isLoading = true) }
            val result = repository.verifyMobile(inviteCode, mobile)
            when (result) {
                is ApiResult.Success<*> -> {
                    val mNationalData = result.value as CheckInviteCodeDto
                    // A success still counts as an error unless valid is exactly true and the
                    // returned code matches the one sent; a null valid also fails.
                    if (mNationalData.valid != true || mNationalData.code != inviteCode) {
                        mutableState.update { it.copy(isError = true, error = null, isLoading = false) }
                    } else {
                        mutableState.update { it.copy(isLoading = false) }
                        eventChannel.send(MobileEvent.InvitationCodeVerified)
                    }
                }
                is ApiResult.Failure<*> -> when(val mFailure = result.value){
                    is ActualApiCallError -> {
                        mutableState.update { it.copy(isError = true, error = mFailure.error.message, isLoading = false) }
                    }
                    // Shows no error; the screen is told to restart the flow instead.
                    HalfFailure -> {
                        mutableState.update { it.copy(isLoading = false) }
                        eventChannel.send(MobileEvent.RestartFlow)
                    }
                }
            }
        }
    }

    fun onEvent(event: MobileInput) {
        when (event) {
            MobileInput.Close -> emitEffect(MobileEvent.Dismiss)
            MobileInput.Submit -> checkInviteCode()
            is MobileInput.TextChanged -> {
                // Spaces are removed before truncating, so "12 34 5" becomes "12345" and a
                // 25-character entry keeps its first 20. Any earlier error is cleared.
                val code = event.text.replace(" ", "").take(20)
                mutableState.update { it.copy(isError = false,code = code) }
            }
        }
    }
}
