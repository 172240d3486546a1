package ir.welvotra.android.voip.data

import ir.welvotra.android.voip.domain.model.OutgoingVoipCall
import ir.welvotra.android.voip.domain.model.OutgoingVoipCallError
import ir.welvotra.android.voip.domain.model.ReportVoipCallStatus
import ir.welvotra.android.voip.domain.model.VoipCallHistory
import ir.welvotra.android.voip.domain.model.VoipCallHistoryStatus
import ir.welvotra.android.voip.domain.model.VoipCallLog
import ir.welvotra.android.voip.domain.model.VoipCallStatus
import ir.welvotra.android.voip.domain.model.VoipContact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import result.VoipResult

/**
 * The voice calls' state for the app's life: the current call's status, each call's log (finished
 * once its outcome is reported) and the call history, and the back end behind them.
 */
class VoipRepository(private val remote: VoipRemoteDataSource) {

    private val status = MutableStateFlow<VoipCallStatus>(VoipCallStatus.Idle)
    val callStatus: StateFlow<VoipCallStatus> get() = status

    private val logs = LinkedHashMap<String, VoipCallLog>()
    private val history = ArrayList<VoipCallHistory>()

    /** Bumped on every new history row, for the screens that watch the history. */
    private val historyVersion = MutableStateFlow(0)
    val historyChanges: StateFlow<Int> get() = historyVersion

    fun updateStatus(callStatus: VoipCallStatus) {
        status.value = callStatus
    }

    @Synchronized
    fun callLog(callId: String): VoipCallLog? = logs[callId]

    @Synchronized
    private fun finishCall(callId: String) {
        logs[callId] = VoipCallLog(logs[callId]?.id ?: (logs.size + 1L), callId, true)
    }

    @Synchronized
    fun addHistory(destinationNumber: String, callStatus: VoipCallHistoryStatus) {
        history.add(0, VoipCallHistory(history.size + 1L, VoipContact(null, destinationNumber, null), callStatus,
            System.currentTimeMillis()))
        historyVersion.value = historyVersion.value + 1
    }

    /** The history, newest first. */
    @Synchronized
    fun history(): List<VoipCallHistory> = ArrayList(history)

    suspend fun requestOutgoingCall(destinationNumber: String): VoipResult<OutgoingVoipCall, OutgoingVoipCallError> {
        val result = remote.requestOutgoingCall(destinationNumber)
        if (result is VoipResult.Success) {
            synchronized(this) {
                logs[result.model.callId] = VoipCallLog(logs.size + 1L, result.model.callId, false)
            }
        }
        return result
    }

    /** Reports the outcome; a reported call is finished in its log, whether or not the back end took it. */
    suspend fun reportCall(callId: String, callStatus: ReportVoipCallStatus, duration: Int): VoipResult<Unit, OutgoingVoipCallError> {
        finishCall(callId)
        return remote.reportCall(callId, callStatus, duration)
    }
}
