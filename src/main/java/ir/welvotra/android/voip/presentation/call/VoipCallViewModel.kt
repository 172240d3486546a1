/*
 * Drives one VoIP call screen: it asks use cases to place, log, report and mark calls, builds
 * audio-only Jitsi conference options, and hands outcomes to the screen as StateFlows of one-shot
 * events. Coroutine jobs run a one-second call timer and two 60-second timeouts, one for joining
 * and one for the other side answering, and the cancel methods stop them. Two atomic flags make
 * reject and report run at most once each. They also let a call result that arrives after a reject
 * be reported as REJECTED instead of being shown. The screen-facing methods at the end wrap the
 * lower-level ones in the order the screen uses them.
 */
package ir.welvotra.android.voip.presentation.call

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import usecase.CreateVoipCallHistoryUseCase
import usecase.GetVoipCallLogUseCase
import usecase.NotifyOngoingVoipCallUseCase
import usecase.OutgoingVoipCallRequestUseCase
import usecase.UpdateCallStatusUseCase
import usecase.VoipCallReportUseCase

import ir.welvotra.android.voip.domain.model.OutgoingVoipCall
import ir.welvotra.android.voip.domain.model.OutgoingVoipCallError
import ir.welvotra.android.voip.domain.model.ReportVoipCallStatus
import ir.welvotra.android.voip.domain.model.VoipCallHistoryStatus
import ir.welvotra.android.voip.domain.model.VoipCallStatus

import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.StateFlow

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions

import voiputils.applyDefaults
import voiputils.normalizeUrl
import voiputils.toUrlString

import result.VoipResult

import app.lifecycle3.OneShotEvent as Event

public class VoipCallViewModel(
    private val outgoingVoipCallRequestUseCase: OutgoingVoipCallRequestUseCase,
    private val voipCallReportUseCase: VoipCallReportUseCase,
    private val updateCallStatusUseCase: UpdateCallStatusUseCase,
    private val notifyOngoingVoipCallUseCase: NotifyOngoingVoipCallUseCase,
    private val createVoipCallHistoryUseCase: CreateVoipCallHistoryUseCase,
    private val getVoipCallLogUseCase: GetVoipCallLogUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private var timerJob: Job? = null
    private var joinTimeoutJob: Job? = null
    private var outgoingTimeoutJob: Job? = null
    /**
     * Counts timer ticks and is sent as the call duration in report. start() cancels the old loop
     * but keeps this count, so a restarted timer continues from it.
     */
    private var elapsedSeconds = 0
    private val _timer = MutableStateFlow("00:00")
    public val timer: StateFlow<String> = _timer

    /**
     * Starts as Event(false). rejectedCall passes only true values, so the initial value never
     * finishes the screen.
     */
    private val _callFinished = MutableStateFlow(Event(false))
    public val callFinished: StateFlow<Event<Boolean>> = _callFinished


    private val _joinTimeout = MutableStateFlow(Event(false))
    public val joinTimeout: StateFlow<Event<Boolean>> = _joinTimeout

    private val _outgoingTimeout = MutableStateFlow(Event(false))
    public val outgoingTimeout: StateFlow<Event<Boolean>> = _outgoingTimeout

    private val _conferenceOptions = MutableStateFlow<Event<JitsiMeetConferenceOptions?>>(
        Event(null)
    )
    public val conferenceOptions: StateFlow<Event<JitsiMeetConferenceOptions?>> =
        _conferenceOptions

    private val _invalidServerUrl = MutableStateFlow<Event<Unit?>>(
        Event(null)
    )

    public val invalidServerUrl: StateFlow<Event<Unit?>> = _invalidServerUrl

    private val _outgoingCall = MutableStateFlow<Event<OutgoingVoipCall?>>(Event(null))

    public val outgoingCall: StateFlow<Event<OutgoingVoipCall?>> = _outgoingCall

    private val _outgoingCallError = MutableStateFlow<Event<OutgoingVoipCallError?>>(Event(null))

    public val outgoingCallError: StateFlow<Event<OutgoingVoipCallError?>> = _outgoingCallError

    /**
     * Set once by waitingToReject. call() reads it to decide whether a late result is shown or
     * ended.
     */
    private val rejectRequested = AtomicBoolean(false)

    /**
     * Set once by report. waitingToReject reads it so that a report already underway does not also
     * finish the call after the delay.
     */
    private val reportRequested = AtomicBoolean(false)

    public fun logIncomingCall(participant: String) {
        viewModelScope.launch(dispatcher) {
            createVoipCallHistoryUseCase(participant, VoipCallHistoryStatus.INCOMING)
        }
    }

    /**
     * Example: 3725 gives mins 62 and seconds 5, then hh 1 and mins 2, so "01:02:05". 125 gives
     * "02:05", because hours appear only when at least one hour has passed.
     */
    public fun formatTime(second: Int): String {
        var mins = second / 60
        val seconds = second % 60
        val hh = if (mins >= 60) {
            val newHh = mins / 60
            mins %= 60
            newHh
        } else {
            0
        }
        return if (hh > 0) {
            "%02d:%02d:%02d".format(hh, mins, seconds)
        } else {
            "%02d:%02d".format(mins, seconds)
        }
    }

    public fun notifyOngoingCall(participant: String) {
        notifyOngoingVoipCallUseCase(participant)
    }

    public fun start() {
        // Cancelling first keeps two loops from both incrementing elapsedSeconds.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // ensure the job is still active
            while (isActive) {
                // The count is bumped after the delay, so the first update, "00:01", comes one
                // second after start.
                delay(1_000)
                elapsedSeconds++
                _timer.value = formatTime(elapsedSeconds)
            }
        }
    }

    public fun updateCallStatus(callId: String? = null) {
        // With no callId the status goes back to Idle, which is how reset clears it.
        updateCallStatusUseCase(if (callId != null) VoipCallStatus.Connected(callId) else VoipCallStatus.Idle)
    }

    public fun waitingForJoinToConference() {
        joinTimeoutJob?.cancel()
        joinTimeoutJob = viewModelScope.launch {
            // Fires only if cancelJoinTimeout, called from onConferenceJoined, has not run within
            // 60 seconds.
            delay(60_000L)
            _joinTimeout.value = Event(true)
        }
    }

    public fun waitingForOutgoingCall() {
        outgoingTimeoutJob?.cancel()
        outgoingTimeoutJob = viewModelScope.launch {
            // Fires only if onCallConnected cancels nothing first, that is, the other side did not
            // connect within 60 seconds.
            delay(60_000L)
            _outgoingTimeout.value = Event(true)
        }
    }

    public fun waitingToReject() {
        // Only the first call gets past this check; later calls return at once.
        if (!rejectRequested.compareAndSet(false, true)) return
        viewModelScope.launch(dispatcher) {
            // The five-second wait gives a pending call() result time to arrive and report
            // REJECTED. In that case the report's completion finishes the call instead.
            delay(5000)
            if (!reportRequested.get())
                _callFinished.value = Event(true)
        }
    }

    public fun report(callId: String, status: ReportVoipCallStatus) {
        if (!reportRequested.compareAndSet(false, true)) return
        viewModelScope.launch(dispatcher) {
            // elapsedSeconds is read when the coroutine runs, not when report was called.
            val result = voipCallReportUseCase(callId, status, elapsedSeconds)
            when (result) {
                is VoipResult.Success,
                is VoipResult.Failure -> {
                    // Success and Failure both finish the call, so the screen closes whatever the
                    // server answered.
                    _callFinished.value = Event(true)
                }
            }
        }
    }

    public fun call(participantNumber: String) {
        viewModelScope.launch(dispatcher) {
            val result = outgoingVoipCallRequestUseCase(participantNumber)
            when (result) {
                is VoipResult.Success -> {
                    if (rejectRequested.get())
                        // The user cancelled before the server answered, so the new call is
                        // reported as REJECTED and never shown. Setting reportRequested here stops
                        // waitingToReject from finishing twice.
                        report(result.model.callId, ReportVoipCallStatus.REJECTED)
                    else
                        _outgoingCall.value = Event(result.model)
                }
                is VoipResult.Failure -> {
                    if (rejectRequested.get()) {
                        // A failed request after a reject has nothing to report, so it only
                        // finishes the call.
                        _callFinished.value = Event(true)
                    } else
                        _outgoingCallError.value = Event(result.error)
                }
            }

        }
    }

    public fun checkCallNotFinished(callId: String) {
        viewModelScope.launch(dispatcher) {
            val log = getVoipCallLogUseCase(callId)
            // A null log, or one not yet finished, leaves the screen open.
            if (log != null && log.finished) {
                "found call log for callId: $callId -> $log"
                _callFinished.value = Event(true)
            }
        }
    }

    public fun cancelOutgoingTimeout() {
        outgoingTimeoutJob?.cancel()
    }

    public fun cancelJoinTimeout() {
        joinTimeoutJob?.cancel()
    }

    public fun cancelTimer() {
        timerJob?.cancel()
    }

    public fun cancelAllJobs() {
        cancelOutgoingTimeout()
        cancelJoinTimeout()
        cancelTimer()
    }

    public fun createConferenceOptions(
        serverUrl: String,
        token: String?,
        room: String
    ) {
        val url = try {
            // Any exception from normalizing or from the URL constructor emits invalidServerUrl
            // and returns without emitting options.
            URL(serverUrl.normalizeUrl().toUrlString())
        } catch (e: Exception) {
            _invalidServerUrl.value = Event(Unit)
            return
        }
        // The audio and video settings come after applyDefaults, so whatever it set for them is
        // overridden: audio on, video muted, audio-only.
        val options = JitsiMeetConferenceOptions.Builder()
            .setServerURL(url)
            .setRoom(room)
            .applyDefaults()
            .setAudioMuted(false)
            .setVideoMuted(true)
            .setAudioOnly(true)
        // Null, empty or whitespace-only tokens leave the token unset.
        if (!token.isNullOrEmpty() && !token.isBlank())
            options.setToken(token)

        _conferenceOptions.value = Event(options.build())
    }

    // The call screen's steps (VoipCallActivity), over the calls above.
    private var participant: String = ""

    /** The screen's mute and speaker buttons work once the conference is joined. */
    private val _controlState = MutableStateFlow(false)
    public val controlState: StateFlow<Boolean> = _controlState

    /** A call that no one joined in time; a call that ended (reported, rejected or already finished). */
    public val notAnsweredCall: Flow<Boolean> = merge(outgoingTimeout, joinTimeout).mapNotNull { it.consume()?.takeIf { timedOut -> timedOut } }
    public val rejectedCall: Flow<Boolean> = callFinished.mapNotNull { it.consume()?.takeIf { finished -> finished } }

    public fun setParticipantName(name: String) {
        participant = name
    }

    public fun setIncomingCallId(callId: String) {
        // An incoming call id marks the status Connected with that id.
        updateCallStatus(callId)
    }

    public fun joinConference(serverUrl: String, token: String?, room: String) {
        // The join timeout starts even when the URL was invalid and no options were emitted.
        createConferenceOptions(serverUrl, token, room)
        waitingForJoinToConference()
    }

    public fun startOutgoingCall(participantNumber: String) {
        call(participantNumber)
    }

    public fun onConferenceJoined() {
        cancelJoinTimeout()
        // Joining ends the join wait and enables the mute and speaker controls.
        _controlState.value = true
    }

    /** The caller is in the conference: the other side has 60 seconds to join. */
    public fun onOutgoingConnected() {
        waitingForOutgoingCall()
    }

    public fun onCallConnected() {
        cancelOutgoingTimeout()
    }

    public fun onCallStarted() {
        // participant stays empty until setParticipantName is called, so that call should come
        // first.
        start()
        notifyOngoingCall(participant)
    }

    public fun onEndCallRequested() {
        // Only stops the jobs. Reporting the end is a separate call to reportCallEnded.
        cancelAllJobs()
    }

    public fun reportCallEnded(callId: String, status: ReportVoipCallStatus) {
        report(callId, status)
    }

    public fun cancelOutgoingCall() {
        // Cancelling goes through waitingToReject, so the screen closes after five seconds unless
        // a report finishes it sooner.
        waitingToReject()
    }

    public fun onServiceDisabled() {
        cancelAllJobs()
    }

    /**
     * Sets the status back to Idle and disables the controls. The reject and report flags and
     * elapsedSeconds are left as they are.
     */
    public fun reset() {
        cancelAllJobs()
        updateCallStatus()
        _controlState.value = false
    }

    public companion object
}
