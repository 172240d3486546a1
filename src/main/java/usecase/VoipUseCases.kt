package usecase

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import ir.welvotra.android.voip.data.VoipRepository
import ir.welvotra.android.voip.device.notification.VoipNotificationOngoingService
import ir.welvotra.android.voip.domain.model.OutgoingVoipCall
import ir.welvotra.android.voip.domain.model.OutgoingVoipCallError
import ir.welvotra.android.voip.domain.model.ReportVoipCallStatus
import ir.welvotra.android.voip.domain.model.VoipCallHistoryStatus
import ir.welvotra.android.voip.domain.model.VoipCallLog
import ir.welvotra.android.voip.domain.model.VoipCallStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import ir.welvotra.android.voip.domain.model.VoipCallHistory
import manager.VoipAudioManager
import manager.VoipRingtoneTimerManager
import result.VoipResult

// The voice calls' use cases, over their repository (ir.welvotra.android.voip.data) and the ringing.

/** Reports how a call ended to the back end, with its length in seconds. */
class VoipCallReportUseCase(private val repository: VoipRepository) {
    suspend operator fun invoke(
        voipCallId: String,
        callStatus: ReportVoipCallStatus,
        duration: Int = 0
    ): VoipResult<Unit, OutgoingVoipCallError> = repository.reportCall(voipCallId, callStatus, duration)
}

/** Asks the back end for a call to the number. */
class OutgoingVoipCallRequestUseCase(private val repository: VoipRepository) {
    suspend operator fun invoke(participantNumber: String): VoipResult<OutgoingVoipCall, OutgoingVoipCallError> =
        repository.requestOutgoingCall(participantNumber)
}

/** Sets the app's current call status (idle, ringing, connected). */
class UpdateCallStatusUseCase(private val repository: VoipRepository) {
    operator fun invoke(status: VoipCallStatus) = repository.updateStatus(status)
}

/** Adds a row to the call history. */
class CreateVoipCallHistoryUseCase(private val repository: VoipRepository) {
    suspend operator fun invoke(destinationNumber: String, callStatus: VoipCallHistoryStatus) =
        repository.addHistory(destinationNumber, callStatus)
}

/** A call's log; null for a call the app has not seen end or start. */
class GetVoipCallLogUseCase(private val repository: VoipRepository) {
    suspend operator fun invoke(callId: String): VoipCallLog? = repository.callLog(callId)
}

/** Shows the ongoing-call notification with the other party's name. */
class NotifyOngoingVoipCallUseCase(private val context: Context) {
    operator fun invoke(participantName: String) {
        val intent = Intent(context, VoipNotificationOngoingService::class.java)
        intent.putExtra("voip_notification_participant_name", participantName)
        ContextCompat.startForegroundService(context, intent)
    }
}

/** Rings for an incoming call. */
class PlayRingtoneUseCase(private val audioManager: VoipAudioManager) {
    operator fun invoke() = audioManager.startAudio()
}

/** Stops the ringing. */
class ReleaseAudioManagerUseCase(private val audioManager: VoipAudioManager) {
    operator fun invoke() = audioManager.release()
}

/** How long an incoming call rings: false while ringing, true once the time is up. */
class StartRingtoneTimerUseCase(private val timerManager: VoipRingtoneTimerManager) {
    operator fun invoke(): Flow<Boolean> = timerManager.start()
}

/** Stops the ringing's timer. */
class StopRingtoneTimerUseCase(private val timerManager: VoipRingtoneTimerManager) {
    operator fun invoke() = timerManager.cancel()
}

/** A page of the call history, newest first. */
class CallHistoryUseCase(private val repository: VoipRepository) {
    suspend fun load(page: Long, pageSize: Long): List<VoipCallHistory> =
        repository.history().drop((page * pageSize).toInt()).take(pageSize.toInt())
}

/** Emits once for every call added to the history from now on. */
class TableInsertObserverUseCase(private val repository: VoipRepository) {
    operator fun invoke(): Flow<Int> = repository.historyChanges.drop(1)
}
