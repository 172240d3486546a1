/*
 * Shows the screen for a single voice call, placing an outgoing call or answering an incoming one,
 * with the audio carried by an embedded Jitsi Meet conference view. The intent's flag and bundle
 * pick the mode and call data. The view model then supplies conference options, which the activity
 * turns into a JitsiMeetView and joins. Jitsi conference events and the app's accept, reject,
 * not-answered and service-disabled actions all arrive as local broadcasts through one receiver,
 * which drives the timer, the pending mute and speaker choices, and the ending of the call. Ending
 * goes through endCall, which reports at most once, and finishCall, which records the hang-up so
 * that onDestroy does not send it again.
 */
package ir.welvotra.android.voip.presentation.call

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.PowerManager
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.CallState
import coil.load
import coil.transform.CircleCropTransformation
import com.facebook.react.modules.core.PermissionListener
import app.dialog2.MessageDialog as AlertDialogFragment
import ir.welvotra.android.voip.domain.model.IncomingVoipCall
import ir.welvotra.android.voip.domain.model.OutgoingVoipCall
import ir.welvotra.android.voip.domain.model.ReportVoipCallStatus
import ir.welvotra.android.voip.domain.model.VoipContact
import ir.welvotra.android.voip.presentation.widget.VoipCallFeatureButton
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.jitsi.meet.sdk.BroadcastEvent
import org.jitsi.meet.sdk.BroadcastIntentHelper
import org.jitsi.meet.sdk.JitsiMeetActivityDelegate
import org.jitsi.meet.sdk.JitsiMeetActivityInterface
import org.jitsi.meet.sdk.JitsiMeetHelper
import org.jitsi.meet.sdk.JitsiMeetView
import ui.theme.ThemeController as ThemeManager
import voipbase.VoipActivityBase
import extensions.setGone as hide
import extensions.setVisible as show
import voipres.LayoutIds
import app.resources3.StringResourceIds as StringResIds
import voipres.ViewIds
import voiputils.IncomingCallBundler
import voiputils.ReportCallBundler
import voiputils.ReportCallMapper
import voiputils.VoipNotificationUtils
import voiputils.VoipWindowUtils

@SuppressLint("NewApi")
class VoipCallActivity : VoipActivityBase(), JitsiMeetActivityInterface {

    internal val viewModel: VoipCallViewModel by viewModels()
    /**
     * Set only by readCallModeFromIntent. It stays None when the flag is unknown or the bundle
     * cannot be parsed, and bindViews then shows the no-call-mode error dialog. onDestroy resets
     * it to None.
     */
    private var callState: CallState = CallState.None

    /**
     * Created in onCreateActivity after setupButtons has run, so toggleSpeaker and onDestroy both
     * depend on onCreateActivity having reached that point.
     */
    private lateinit var powerHelper: PowerHelper
    var jitsiMeetView: JitsiMeetView? = null
    /**
     * Gate for endCall. compareAndSet lets only the first end request report, and the flag is
     * never reset for the life of the activity.
     */
    private val actionTaken = AtomicBoolean(false)
    /**
     * Holds the last mute choice made before the conference was joined, so only the latest toggle
     * survives. It is replayed on join and is not cleared afterwards.
     */
    private var pendingMuteAction: (() -> Unit)? = null
    /**
     * Same as the mute action, but for the speakerphone choice.
     */
    private var pendingSpeakerAction: (() -> Unit)? = null
    private var jitsiMeetHelper: JitsiMeetHelper? = null
    /**
     * Set by finishCall. onDestroy reads it to decide whether a hang-up broadcast and an abort of
     * the view are still needed.
     */
    private val hungUp = AtomicBoolean(false)
    /**
     * Becomes true when an incoming call joins the conference or when the remote participant joins
     * an outgoing call. It decides ACCEPTED versus REJECTED on the end button and whether mute and
     * speaker toggles apply now or are deferred. CONFERENCE_TERMINATED clears it.
     */
    private val conferenceJoined = AtomicBoolean(false)
    private lateinit var audioManager: AudioManager

    // Views
    private lateinit var jitsiContainer: FrameLayout
    private lateinit var outgoingCallTitle: AppCompatTextView
    private lateinit var participantThumbnail: AppCompatImageView
    private lateinit var participantThumbnailAnim1: AppCompatImageView
    private lateinit var participantThumbnailAnim2: AppCompatImageView
    private lateinit var participantAlphabet: AppCompatTextView
    private lateinit var participantName: AppCompatTextView
    private lateinit var participantNumber: AppCompatTextView
    private lateinit var timer: AppCompatTextView
    private lateinit var endCallButton: AppCompatImageButton
    private lateinit var featureMute: VoipCallFeatureButton
    private lateinit var featureSpeaker: VoipCallFeatureButton
    /**
     * Never assigned in this class, yet setupContentView uses it first. It must therefore be set
     * before onCreateActivity runs.
     */
    lateinit var themeManager: ThemeManager

    /**
     * Stays null until the view model's outgoingCall flow delivers a call. Until then, endCall
     * cancels rather than reports.
     */
    private var outgoingCall: OutgoingVoipCall? = null
    private var incomingCall: IncomingVoipCall? = null
    private var outgoingContact: VoipContact? = null

    /**
     * A single set is reused for the ringing animation. startCallAnimation(false) ends it.
     */
    internal val animatorSet by lazy { AnimatorSet() }

    /**
     * The order matters. The receiver is registered before the call mode is read and before views
     * are bound, and bindViews needs callState, because showIncomingCall and showOutgoingCall
     * already start the view model's call flow.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setupContentView()
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        jitsiMeetHelper = JitsiMeetHelper(audioManager)
        registerForBroadcastMessages()
        readCallModeFromIntent()
        bindViews()
        setupButtons()
        observeViewModel()
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
        // Logs the incoming call only on first creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null && callState == CallState.Incoming) {
            incomingCall?.let { viewModel.logIncomingCall(it.callerId) }
        }
        powerHelper = PowerHelper()
        // Acquires the proximity wake lock from the start of the call. Turning the speaker on
        // releases it again.
        powerHelper.wakeUp(true)

        jitsiMeetHelper?.onCreate()
        jitsiMeetHelper?.checkSupportedDevices()
        // The Jitsi theme receives the inverse of the app's dark-theme flag.
        jitsiMeetHelper?.theme(!themeManager.isDarkTheme)

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    private fun setupContentView() {
        VoipWindowUtils.setupWindow(this, true, true)
        themeManager.setTheme(this, -1)
        setContentView(LayoutIds.activity_voip_call)
    }

    /**
     * Binds views, then starts the flow for the resolved mode. A None state ends in the error
     * dialog.
     */
    private fun bindViews() {
        jitsiContainer = findViewById(ViewIds.voip_call_jitsi_container)
        outgoingCallTitle = findViewById(ViewIds.voip_call_outgoing_title)
        participantThumbnail = findViewById(ViewIds.voip_call_participant_thumbnail)
        participantThumbnailAnim1 = findViewById(ViewIds.voip_call_participant_thumbnail_anim_1)
        participantThumbnailAnim2 = findViewById(ViewIds.voip_call_participant_thumbnail_anim_2)
        participantAlphabet = findViewById(ViewIds.voip_call_participant_alphabet)
        participantName = findViewById(ViewIds.voip_call_participant_name)
        participantNumber = findViewById(ViewIds.voip_call_participant_number)
        timer = findViewById(ViewIds.voip_call_timer)
        endCallButton = findViewById(ViewIds.voip_call_end_call)
        featureMute = findViewById(ViewIds.voip_call_feature_mute)
        featureSpeaker = findViewById(ViewIds.voip_call_feature_speaker)

        when (callState) {
            CallState.Outgoing -> {
                showOutgoingCall()
                outgoingContact?.let {
                    // Cancels the notification posted under the contact number's hashCode as its
                    // id. Only a notification posted with that same id is removed.
                    NotificationManagerCompat.from(applicationContext)
                        .cancel(it.number.hashCode())
                }
                // Only outgoing calls get the ringing animation. It is stopped when
                // PARTICIPANT_JOINED arrives.
                startCallAnimation(true)
            }

            CallState.Incoming -> showIncomingCall()
            else -> showNoCallModeError()
        }
    }

    /**
     * An unknown flag, a missing bundle, or a mapper returning null all leave callState as None.
     */
    private fun readCallModeFromIntent() {
        when (intent.extras?.getString("voip_call_flag_key")) {
            "open_calling_mode_flag" -> {
                outgoingContact = intent.extras
                    ?.getBundle("voip_outgoing_call_data")
                    ?.let { ReportCallMapper.toContact(it) }
                if (outgoingContact != null) callState = CallState.Outgoing
            }

            "open_answering_mode_flag" -> {
                incomingCall = intent.extras
                    ?.getBundle("voip_incoming_call_data")
                    ?.let { IncomingCallBundler.fromBundle(it) }
                if (incomingCall != null) callState = CallState.Incoming
            }
        }
    }

    /**
     * Fills the caller's details and asks the view model to join the conference with the call's
     * server URL, token and room. observeIncomingCallReportedToJitsi is the collector that builds
     * the Jitsi view from conferenceOptions.
     */
    private fun showIncomingCall() {
        outgoingCallTitle.hide()

        incomingCall?.let { call ->
            viewModel.setIncomingCallId(call.callId)

            // The let block yields Unit, so the elvis branch runs only when callerName is null,
            // and in that case the name view is hidden.
            call.callerName?.let { participantName.text = it }
                ?: participantName.hide()

            // When the thumbnail fails to load, the caller's initial is shown. When there is no
            // thumbnail at all, the placeholder background and the initial are shown together.
            if (call.callerThumbnail != null) {
                participantThumbnail.load(call.callerThumbnail) {
                    transformations(CircleCropTransformation())
                    placeholder(VoipWindowUtils.placeholderDrawable())
                    listener(onError = { _, _ ->
                        updateParticipantAlphabet(call.callerName)
                    })
                }
            } else {
                participantThumbnail.background = VoipWindowUtils.placeholderDrawable()
                updateParticipantAlphabet(call.callerName)
            }

            participantNumber.text =
                getString(
                    StringResIds.ap_voip_participant_number,
                    call.callerId
                )
            // Falls back to callerId when there is no name.
            viewModel.setParticipantName(call.callerName ?: call.callerId)
            viewModel.joinConference(call.serverUrl, call.token, call.room)
        } ?: showNoCallModeError()
    }

    /**
     * Unlike the incoming path, the thumbnail is loaded even when it is null. A load error sets
     * the placeholder background and the initial. The conference is joined later, from
     * observeOutgoingCall.
     */
    private fun showOutgoingCall() {
        outgoingCallTitle.show()

        outgoingContact?.let { contact ->
            participantName.text = contact.name
            participantNumber.text =
                getString(
                    StringResIds.ap_voip_participant_number,
                    contact.number
                )
            participantThumbnail.load(contact.thumbnail) {
                transformations(CircleCropTransformation())
                listener(onError = { _, _ ->
                    participantThumbnail.background = VoipWindowUtils.placeholderDrawable()
                    updateParticipantAlphabet(contact.name)
                })
            }
            viewModel.setParticipantName(contact.name ?: contact.number)
            viewModel.startOutgoingCall(contact.number)
        } ?: showNoCallModeError()
    }

    /**
     * Shows the first character of the name. For "abc" it shows "a". A null or empty name hides
     * the view.
     */
    private fun updateParticipantAlphabet(participantName: String?) {
        if (!participantName.isNullOrEmpty()) {
            participantAlphabet.text = participantName.first().toString()
            participantAlphabet.show()
        } else {
            participantAlphabet.hide()
        }
    }

    /**
     * The dialog's action calls finishCall(false), so no hang-up broadcast is sent, although
     * hungUp is still set.
     */
    private fun showNoCallModeError() {
        AlertDialogFragment.build(
            type = 2,
            title = getString(StringResIds.ap_general_error),
            message = getString(StringResIds.ap_voip_no_call_mode_error),
            action1 = getString(StringResIds.ap_general_ok)
        ).apply {
            setAction1Callback { finishCall(false) }
        }.show(supportFragmentManager, "")
    }

    private fun setupButtons() {
        endCallButton.setOnClickListener {
            // Reports ACCEPTED only after the conference is joined. For example, cancelling an
            // outgoing call before the other side joins reports REJECTED.
            endCall(if (conferenceJoined.get()) ReportVoipCallStatus.ACCEPTED else ReportVoipCallStatus.REJECTED)
        }
        featureMute.listener = object : VoipCallFeatureButton.StateListener { override fun onStateChanged(value: Boolean) = toggleMute(value) }
        featureSpeaker.listener = object : VoipCallFeatureButton.StateListener { override fun onStateChanged(value: Boolean) = toggleSpeaker(value) }
    }

    /**
     * Clears any deferred mute action, then sends the Jitsi set-audio-muted broadcast at once if
     * joined, or stores it for replay on join.
     */
    private fun toggleMute(mute: Boolean) {
        pendingMuteAction = null
        fun performAction() {
            LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(BroadcastIntentHelper.buildSetAudioMutedIntent(mute))
        }

        if (!conferenceJoined.get()) {
            pendingMuteAction = { performAction() }
        } else {
            performAction()
        }
    }

    /**
     * The speaker action is deferred in the same way as mute, but the wake lock changes
     * immediately. With the speaker on, the proximity lock is released. With it off, the lock is
     * taken again.
     */
    private fun toggleSpeaker(speakerOn: Boolean) {
        pendingSpeakerAction = null

        if (!conferenceJoined.get()) {
            pendingSpeakerAction = { applyAudioMute(speakerOn) }
        } else {
            applyAudioMute(speakerOn)
        }
        powerHelper.wakeUp(!speakerOn)
    }

    /**
     * Sets the speakerphone on the helper's audio thread rather than on the caller's thread.
     */
    private fun applyAudioMute(speakerOn: Boolean) {
        jitsiMeetHelper?.audioThread {
            audioManager.isSpeakerphoneOn = speakerOn
        }
    }

    /**
     * Marks the call as hung up, optionally tells Jitsi to hang up, and closes the screen. As the
     * task root it also removes the task. Otherwise it returns to the previous activity.
     */
    private fun finishCall(hangUp: Boolean = true) {
        hungUp.set(true)
        if (hangUp) {
            LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(BroadcastIntentHelper.buildHangUpIntent())
        }
        if (isTaskRoot) {
            finishAndRemoveTask()
        } else {
            finish()
        }
    }

    /**
     * An outgoing call with no callId yet is cancelled through the view model. An incoming call
     * with no data finishes directly. In the two report branches this method does not finish the
     * activity itself.
     */
    private fun endCall(status: ReportVoipCallStatus) {
        if (!actionTaken.compareAndSet(false, true)) return
        viewModel.onEndCallRequested()
        when (callState) {
            CallState.Outgoing -> {
                outgoingCall?.let {
                    viewModel.reportCallEnded(it.callId, status)
                } ?: viewModel.cancelOutgoingCall()
            }

            CallState.Incoming -> {
                incomingCall?.let {
                    viewModel.reportCallEnded(it.callId, status)
                } ?: finishCall()
            }

            else -> finishCall()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to Jitsi so that its own requests receive their answers.
        JitsiMeetActivityDelegate.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Back is ignored, so the call can only be left through the end button, a dialog, or call
     * events.
     */
    override fun onBackPressed() {
        // Do not call super
    }

    /**
     * A broadcast with no action is handed straight to the Jitsi event handler. Each app action is
     * applied only when its report's callId matches the current call. Because two nulls compare
     * equal, a report without a bundle matches a call whose id is not known yet.
     */
    private val callReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == null) {
                onBroadcastReceived(intent)
                return
            }

            when (action) {
                "ir.welvotra.android.voip.ACCEPTED",
                "ir.welvotra.android.voip.REJECT_CALL",
                "ir.welvotra.android.voip.NOT_ANSWERED" -> {

                    val receivedCall = intent?.extras
                        ?.getBundle("voip_report_call_data")
                        ?.let { ReportCallBundler.fromBundle(it) }

                    if (callState == CallState.Outgoing) {
                        if (receivedCall?.callId == outgoingCall?.callId) {
                            VoipNotificationUtils.dismiss(applicationContext)
                            // An accepted report goes through endCall so the call is reported as
                            // ACCEPTED. Reject and not-answered hang up directly.
                            if (action == "ir.welvotra.android.voip.ACCEPTED") {
                                endCall(ReportVoipCallStatus.ACCEPTED)
                            } else {
                                finishCall()
                            }
                        }

                    } else if (callState == CallState.Incoming) {
                        if (receivedCall?.callId == incomingCall?.callId) {
                            VoipNotificationUtils.dismiss(applicationContext)
                            if (action == "ir.welvotra.android.voip.ACCEPTED") {
                                endCall(ReportVoipCallStatus.ACCEPTED)
                            } else {
                                finishCall()
                            }
                        }

                    } else {
                        // With no call mode, every report is acted on without an id check.
                        VoipNotificationUtils.dismiss(applicationContext)
                        if (action == "ir.welvotra.android.voip.ACCEPTED") {
                            endCall(ReportVoipCallStatus.ACCEPTED)
                        } else {
                            finishCall()
                        }
                    }
                }

                "ir.welvotra.android.voip.CALL_SERVICE_DISABLED" -> {
                    // A missing bundle ends handling here. Only a matching outgoing call shows the
                    // dialog.
                    val receivedCall = intent?.extras
                        ?.getBundle("voip_report_call_data")
                        ?.let { ReportCallBundler.fromBundle(it) }
                        ?: return
                    if (callState == CallState.Outgoing && receivedCall.callId == outgoingCall?.callId) {
                        showServiceDisabledDialog()
                    }
                }

                else -> onBroadcastReceived(intent)
            }
        }
    }

    /**
     * Wraps the intent in a Jitsi BroadcastEvent and reacts only to join, participant and
     * termination events.
     */
    private fun onBroadcastReceived(intent: Intent?) {
        if (intent != null) {
            val event = BroadcastEvent(intent)
            event.type.toString()

            when (event.type) {
                BroadcastEvent.Type.CONFERENCE_JOINED -> {
                    // Reapplies the window setup once the conference is up.
                    VoipWindowUtils.setupWindow(this, true, true)
                    viewModel.onConferenceJoined()
                    // For an incoming call, joining the conference starts the call: the timer is
                    // shown, mute is replayed at once, and after runWithDelay's delay the speaker
                    // choice is replayed or supported devices are checked again, and the theme is
                    // reapplied. For an outgoing call, joining only notifies the view model,
                    // because the call starts when the other side joins.
                    if (callState == CallState.Incoming) {
                        viewModel.onCallStarted()
                        showTimer()
                        conferenceJoined.set(true)
                        pendingMuteAction?.invoke()
                        VoipWindowUtils.runWithDelay(300) {
                            if (pendingSpeakerAction != null) {
                                pendingSpeakerAction?.invoke()
                            } else {
                                jitsiMeetHelper?.checkSupportedDevices()
                            }
                            jitsiMeetHelper?.theme(!themeManager.isDarkTheme)
                        }
                    } else if (callState == CallState.Outgoing) {
                        viewModel.onOutgoingConnected()
                    }
                }

                // For an outgoing call, the remote participant joining is what starts the call.
                // The ringing animation stops, the timer shows, and pending choices are replayed,
                // with the speaker choice replayed on the audio thread.
                BroadcastEvent.Type.PARTICIPANT_JOINED -> {
                    if (callState == CallState.Outgoing) {
                        startCallAnimation(false)
                        viewModel.onCallStarted()
                        outgoingCallTitle.hide()
                        showTimer()
                        viewModel.onCallConnected()
                        conferenceJoined.set(true)
                        pendingMuteAction?.invoke()
                        jitsiMeetHelper?.audioThread {
                            if (pendingSpeakerAction != null) {
                                pendingSpeakerAction?.invoke()
                            } else {
                                jitsiMeetHelper?.checkSupportedDevices()
                            }
                        }
                        VoipWindowUtils.runWithDelay(300) {
                            jitsiMeetHelper?.theme(!themeManager.isDarkTheme)
                        }
                    }
                }

                BroadcastEvent.Type.PARTICIPANT_LEFT -> {
                    // Ending on PARTICIPANT_LEFT is a no-op if endCall already ran, because of
                    // actionTaken.
                    endCall(ReportVoipCallStatus.ACCEPTED)
                }

                BroadcastEvent.Type.CONFERENCE_TERMINATED -> {
                    // After termination, new mute and speaker toggles are deferred again.
                    conferenceJoined.set(false)
                }

                else -> {}
            }
        }
    }

    override fun onStop() {
        JitsiMeetActivityDelegate.onHostPause(this)
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-sends the new configuration as a global broadcast with the "onConfigurationChanged"
        // action and a "newConfig" extra, for whatever receivers listen for it.
        val intent = Intent("onConfigurationChanged")
        intent.putExtra("newConfig", newConfig)
        sendBroadcast(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        JitsiMeetActivityDelegate.onNewIntent(intent)
    }

    override fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener) {
        JitsiMeetActivityDelegate.requestPermissions(this, permissions, requestCode, listener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        JitsiMeetActivityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // On every resume of an incoming call, the view model is asked to check the call by its
        // id.
        JitsiMeetActivityDelegate.onHostResume(this)

        if (callState == CallState.Incoming) {
            incomingCall?.let { viewModel.checkCallNotFinished(it.callId) }
        }
    }

    /**
     * If no hang-up was sent yet, one is sent now and the view is aborted. The wake lock is
     * released, the receiver unregistered with any exception ignored, and the Jitsi view disposed.
     * Finally the call state, the view model and the notification are cleared before super.
     */
    override fun onDestroy() {
        if (!hungUp.get()) {
            LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(BroadcastIntentHelper.buildHangUpIntent())
            jitsiMeetView?.abort()
        }
        jitsiMeetHelper?.onDestroy()
        powerHelper.wakeUp(false)
        try {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(callReceiver)
        } catch (ignored: Exception) {
        }
        jitsiMeetView?.dispose()
        jitsiMeetView = null
        JitsiMeetActivityDelegate.onHostDestroy(this)
        callState = CallState.None
        viewModel.reset()
        VoipNotificationUtils.dismiss(this)
        super.onDestroy()
    }

    // region ViewModel
    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeCallTimer() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeIncomingCallReportedToJitsi() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeNoCallMode() }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeOutgoingCall() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeOutgoingCallError() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeNotAnsweredCall() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeControlState() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { observeRejectedCall() }
        }
    }

    private suspend fun observeCallTimer() {
        viewModel.timer.collect { timer.text = it }
    }

    private suspend fun observeIncomingCallReportedToJitsi() {
        viewModel.conferenceOptions.collect { event ->
            val options = event.consume() ?: return@collect
            // Each consumed set of options creates a new JitsiMeetView and adds it to the
            // container. The reference is kept so onDestroy can abort and dispose it.
            val view = JitsiMeetView(this)
            jitsiContainer.addView(view)
            jitsiMeetView = view
            view.join(options)
        }
    }

    private suspend fun observeNoCallMode() {
        viewModel.invalidServerUrl.collect { if (it.consume() != null) showNoCallModeError() }
    }

    private suspend fun observeOutgoingCall() {
        viewModel.outgoingCall.collect { event ->
            // The call's conference, as the older screen's outgoing-call collector prepared it.
            event.consume()?.let { outgoingCall = it; viewModel.joinConference(it.serverUrl, it.token, it.room) }
        }
    }

    private suspend fun observeOutgoingCallError() {
        viewModel.outgoingCallError.collect { if (it.consume() != null) finishCall() }
    }

    private suspend fun observeNotAnsweredCall() {
        // Any emission, whatever its value, finishes the call with a hang-up.
        viewModel.notAnsweredCall.collect { finishCall() }
    }

    private suspend fun observeControlState() {
        // Enables or disables the mute and speaker buttons together.
        viewModel.controlState.collect { enabled ->
            featureMute.isEnabled = enabled
            featureSpeaker.isEnabled = enabled
        }
    }

    private suspend fun observeRejectedCall() {
        viewModel.rejectedCall.collect { finishCall() }
    }

    /**
     * Registers the four app actions and every Jitsi BroadcastEvent action on
     * LocalBroadcastManager, all handled by callReceiver. onDestroy unregisters it.
     */
    private fun registerForBroadcastMessages() {
        val intentFilter = IntentFilter()

        intentFilter.addAction("ir.welvotra.android.voip.REJECT_CALL")
        intentFilter.addAction("ir.welvotra.android.voip.NOT_ANSWERED")
        intentFilter.addAction("ir.welvotra.android.voip.ACCEPTED")
        intentFilter.addAction("ir.welvotra.android.voip.CALL_SERVICE_DISABLED")

        BroadcastEvent.Type.values().forEach {
            intentFilter.addAction(it.action)
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver, intentFilter)
    }

    /**
     * Informs the view model, then shows a cancellable dialog. Confirming hangs up and closes the
     * screen, while dismissing leaves the screen open.
     */
    private fun showServiceDisabledDialog() {
        viewModel.onServiceDisabled()
        AlertDialogFragment.build(
            type = 3,
            title = getString(StringResIds.ap_general_attention),
            message = getString(StringResIds.ap_voip_destination_service_disabled_error),
            action1 = getString(StringResIds.ap_general_confirm)
        ).apply {
            isCancelable = true
            setAction1Callback {
                finishCall()
            }
        }.show(supportFragmentManager, "service_disabled_tag")
    }

    private fun showTimer() {
        timer.show()
    }
// endregion

    private inner class PowerHelper {
        private val powerManager: PowerManager
        private val proximityWakeLock: PowerManager.WakeLock?

        init {
            powerManager = getSystemService(POWER_SERVICE) as PowerManager
            var wakeLock: PowerManager.WakeLock? = null
            try {
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "voipapp:Proximity")
            } catch (ignore: Exception) {}
            proximityWakeLock = wakeLock
        }

        /**
         * The isHeld checks mean repeated wakeUp(true) calls do not stack acquisitions, and
         * wakeUp(false) on a lock that is not held is skipped.
         */
        fun wakeUp(wakeUp: Boolean) {
            if (wakeUp) {
                if (proximityWakeLock != null && !proximityWakeLock.isHeld) {
                    proximityWakeLock.acquire()
                }
            } else {
                if (proximityWakeLock != null && proximityWakeLock.isHeld) {
                    proximityWakeLock.release()
                }
            }
        }
    }

    /**
     * Plays two pulsing rings behind the thumbnail, or ends them when animate is false. The
     * keyframes of each animator are spaced evenly over the set's 2200 duration. For example, the
     * first ring's nine scale values give eight steps of 275, so it grows to 1.3 by 550 and holds
     * until 1925 before shrinking to 0. Its eleven alpha values give steps of 220.
     */
    private fun startCallAnimation(animate: Boolean) {
        if (!animate) {
            animatorSet.end()
            return
        }
        participantThumbnailAnim1.background = VoipWindowUtils.placeholderDrawable()
        participantThumbnailAnim2.background = VoipWindowUtils.placeholderDrawable()
        val scaleInDaysXValue = floatArrayOf(0f, 0f, 1.3f, 1.3f, 1.3f, 1.3f, 1.3f, 1.3f, 0f)
        val scaleInDaysYValue = floatArrayOf(0f, 0f, 1.3f, 1.3f, 1.3f, 1.3f, 1.3f, 1.3f, 0f)
        val alphaInDaysValue = floatArrayOf(0f, 0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f)

        val scaleOutDaysXValue = floatArrayOf(0f, 0f, 1.6f, 1.6f, 0f)
        val scaleOutDaysYValue = floatArrayOf(0f, 0f, 1.6f, 1.6f, 0f)
        val alphaOutDaysValue = floatArrayOf(0f, 0f, 0f, 1f, 1f, 1f, 0f)

        // Each child repeats forever. The set's duration and interpolator override the children's,
        // and the second ring starts 140 later through its own startDelay.
        val scaleInXDays = ObjectAnimator.ofFloat(participantThumbnailAnim1, "scaleX", *scaleInDaysXValue).also {
            it.repeatCount = ValueAnimator.INFINITE
        }

        val scaleInYDays = ObjectAnimator.ofFloat(participantThumbnailAnim1, "scaleY", *scaleInDaysYValue).also {
            it.repeatCount = ValueAnimator.INFINITE
        }

        val alphaInDays = ObjectAnimator.ofFloat(participantThumbnailAnim1, "alpha", *alphaInDaysValue).also {
            it.repeatCount = ValueAnimator.INFINITE
        }

        val scaleOutXDays = ObjectAnimator.ofFloat(participantThumbnailAnim2, "scaleX", *scaleOutDaysXValue).also {
            it.repeatCount = ValueAnimator.INFINITE
            it.startDelay = 140
        }

        val scaleOutYDays = ObjectAnimator.ofFloat(participantThumbnailAnim2, "scaleY", *scaleOutDaysYValue).also {
            it.repeatCount = ValueAnimator.INFINITE
            it.startDelay = 140
        }

        val alphaOutDays = ObjectAnimator.ofFloat(participantThumbnailAnim2, "alpha", *alphaOutDaysValue).also {
            it.repeatCount = ValueAnimator.INFINITE
            it.startDelay = 140
        }

        animatorSet.let {
            it.duration = 2200
            it.interpolator = AccelerateInterpolator(1.6f)
            it.playTogether(
                scaleInXDays,
                scaleInYDays,
                scaleOutXDays,
                scaleOutYDays,
                alphaInDays,
                alphaOutDays
            )
            // Calling end() on this same set later, through startCallAnimation(false), ends all
            // six children.
            it.start()
        }
    }
}
