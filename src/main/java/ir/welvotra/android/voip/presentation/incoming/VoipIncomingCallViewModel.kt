/*
 * Drives the incoming-call screen of a VoIP call: it plays and times the ringtone, publishes call
 * status and an ongoing-call notification, and handles declining. Two state flows carry results
 * back to the screen. One mirrors the ringtone timer's boolean stream. The other turns true once
 * the call is known to be over, either from a finished call log or after a decline report returns.
 * Work launched with the injected dispatcher covers the log lookup and declining, while the timer
 * collection runs on the scope's default dispatcher.
 */
package ir.welvotra.android.voip.presentation.incoming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import usecase.GetVoipCallLogUseCase
import usecase.NotifyOngoingVoipCallUseCase
import usecase.CreateVoipCallHistoryUseCase
import usecase.PlayRingtoneUseCase
import usecase.ReleaseAudioManagerUseCase
import usecase.StartRingtoneTimerUseCase
import usecase.StopRingtoneTimerUseCase
import usecase.UpdateCallStatusUseCase
import usecase.VoipCallReportUseCase

import ir.welvotra.android.voip.domain.model.IncomingVoipCall
import ir.welvotra.android.voip.domain.model.ReportVoipCallStatus
import ir.welvotra.android.voip.domain.model.VoipCallHistoryStatus
import ir.welvotra.android.voip.domain.model.VoipCallStatus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import voiputils.isCallExpired

import result.VoipResult

import app.timesync.ServerTimeManager

class VoipIncomingCallViewModel(
    private val playRingtoneUseCase: PlayRingtoneUseCase,
    private val releaseAudioManagerUseCase: ReleaseAudioManagerUseCase,
    private val startRingtoneTimerUseCase: StartRingtoneTimerUseCase,
    private val stopRingtoneTimerUseCase: StopRingtoneTimerUseCase,
    private val voipCallReportUseCase: VoipCallReportUseCase,
    private val updateCallStatusUseCase: UpdateCallStatusUseCase,
    private val notifyOngoingVoipCallUseCase: NotifyOngoingVoipCallUseCase,
    private val createVoipCallHistoryUseCase: CreateVoipCallHistoryUseCase,
    private val getVoipCallLogUseCase: GetVoipCallLogUseCase,
    private val serverTimeManager: ServerTimeManager,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Holds the latest value emitted by the ringtone timer and stays false until
     * startRingtoneTimer begins collecting.
     */
    private val _ringtoneTimerFlow = MutableStateFlow(false)
    val ringtoneTimerFlow: StateFlow<Boolean>
        get() = _ringtoneTimerFlow

    /**
     * Only ever set to true in this class and never reset, so once the call is marked finished it
     * stays finished.
     */
    private val _callFinishedFlow = MutableStateFlow(false)
    val callFinishedFlow: StateFlow<Boolean>
        get() = _callFinishedFlow

    fun checkCallNotFinished(callId: String) {
        viewModelScope.launch(dispatcher) {
            val log = getVoipCallLogUseCase(callId)
            // A null log or one not yet finished leaves the flow unchanged, so an unknown call id
            // is treated as still active.
            if (log?.finished == true) {
                _callFinishedFlow.value = true
            }
        }
    }

    fun isIncomingCallExpired(incomingVoipCall: IncomingVoipCall): Boolean {
        // Expiry is judged against server time rather than the device clock.
        return isCallExpired(incomingVoipCall, serverTimeManager.getServerTime())
    }

    fun readyToDecline(callerId: String, callId: String) {
        viewModelScope.launch(dispatcher) {
            // The missed-call history entry is written before the rejection report, so it exists
            // whatever the report returns.
            createVoipCallHistoryUseCase(callerId, VoipCallHistoryStatus.MISS_CALL)
            val result = voipCallReportUseCase(callId, ReportVoipCallStatus.REJECTED)
            // Success and failure both finish the call; any other VoipResult leaves the screen
            // open.
            if (result is VoipResult.Success || result is VoipResult.Failure) {
                _callFinishedFlow.value = true
            }
        }
    }

    fun notifyIncomingCall(incomingVoipCall: IncomingVoipCall) {
        val callerName = incomingVoipCall.callerName
        // Falls back to the caller id when the call carries no caller name.
        notifyOngoingVoipCallUseCase(callerName ?: incomingVoipCall.callerId)
    }

    /**
     * Passing a call id marks that call as ringing, while calling with no argument resets the
     * status to Idle.
     */
    fun setCallStatus(callId: String? = null) {
        if (callId != null) {
            updateCallStatusUseCase(VoipCallStatus.Ringing(callId))
        } else {
            updateCallStatusUseCase(VoipCallStatus.Idle)
        }
    }

    fun playRingtone() {
        playRingtoneUseCase()
    }

    fun startRingtoneTimer() {
        viewModelScope.launch {
            // collectLatest keeps forwarding timer values until the view model scope is cancelled.
            startRingtoneTimerUseCase().collectLatest {
                _ringtoneTimerFlow.value = it
            }
        }
    }

    fun releaseAudioManager() {
        releaseAudioManagerUseCase()
    }

    fun stopRingtoneTimer() {
        stopRingtoneTimerUseCase()
    }
}
