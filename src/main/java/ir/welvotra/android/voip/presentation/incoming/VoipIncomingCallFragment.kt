/*
 * Shows an incoming VoIP call screen where the user drags one button up to answer or down to
 * decline. onCreate reads the call from the fragment arguments, then either finishes at once for
 * an expired call or registers a local broadcast receiver for reject and not-answered events.
 * onViewCreated starts the ringtone and its timer, and a layout listener slides the button into
 * place before the hints and a shake animation begin. Crossing the answer guide hands the call to
 * the call activity, while crossing the decline guide asks the view model to decline. A ringtone
 * timeout, a finished-call signal or a matching broadcast each record the call status, dismiss the
 * notification and close the activity.
 */
package ir.welvotra.android.voip.presentation.incoming

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import voipbase.VoipFragmentBase as BaseFragment
import coil.Coil
import coil.request.ImageRequest
import coil.request.ErrorResult
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import extensions.setGone
import extensions.setInvisible
import extensions.setVisible
import ir.welvotra.android.voip.domain.model.IncomingVoipCall
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import voipres.LayoutIds
import app.resources3.StringResourceIds as StringResIds
import voipres.ViewIds
import voiputils.IncomingCallBundler
import voiputils.ReportCallBundler
import voiputils.VoipNotificationUtils
import voiputils.VoipWindowUtils

internal class VoipIncomingCallFragment :
    BaseFragment(fragmentResId = LayoutIds.fragment_voip_incoming_call, isModal = true) {

    override fun initAdapters() = Unit

    override fun setupListeners() {
        // Positions are in parent coordinates, and bottomYLimit keeps the whole button inside its
        // parent; with a parent 1000 px tall and a button 120 px tall, y stays within 0 to 880.
        answerButton.setOnTouchListener { view, event ->
            val parentHeight = (view.parent as View).height
            val viewHeight = view.height
            val bottomYLimit = parentHeight - viewHeight
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Once a choice has set answering or declining, every touch returns false, and
                    // no shown code resets either flag, so the button stays inert from then on.
                    if (answering.get() || declining.get()) {
                        return@setOnTouchListener false
                    }

                    // Stores the gap between the button top and the finger's raw screen Y, so the
                    // grip point stays fixed during the drag; with y 600 and rawY 700 the offset
                    // is -100, and a later rawY of 500 puts y at 400.
                    dragOffset = view.y - event.rawY

                    /**
                     * Hide call action explanation hints.
                     */
                    setHintsAlpha(alpha = 0f, duration = 100L)
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (answering.get() || declining.get()) {
                        return@setOnTouchListener false
                    }

                    // Stops the infinite shake TranslateAnimation so it does not keep moving the
                    // button while it is dragged.
                    answerButton.clearAnimation()

                    view.y = (event.rawY + dragOffset)
                        .coerceAtLeast(0f)
                        .coerceAtMost(bottomYLimit.toFloat())

                    // Answering fires when the button top reaches the answer guide's top, and
                    // declining fires when the button bottom reaches the decline guide's bottom.
                    // Both choices set a flag that makes the following move events return false,
                    // so each fires only once.
                    if (view.y <= answerGuide.top) {
                        answerCall()
                    } else if (view.y + viewHeight >= declineGuide.bottom) {
                        declineCall()
                    }

                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (answering.get() || declining.get()) {
                        return@setOnTouchListener false
                    }

                    // A release without a choice animates the button back until its center sits on
                    // the top of answerButtonGuide, then shaking starts again.
                    view.animate()
                        .y((answerButtonGuide.top - (viewHeight / 2F)))
                        .setDuration(200L)
                        .withEndAction {
                            startShakeAnimation()
                        }.start()

                    /**
                     * Show call action explanation hints.
                     */
                    setHintsAlpha(alpha = 1f, duration = 300L)
                    return@setOnTouchListener true
                }

                else -> return@setOnTouchListener false
            }
        }
    }

    /**
     * Fades both hints together; touch down hides them over 100 ms, while release and the end of
     * the entry slide show them over 300 ms.
     */
    private fun setHintsAlpha(alpha: Float, duration: Long) {
        answerHint.animate().alpha(alpha).setDuration(duration).start()
        declineHint.animate().alpha(alpha).setDuration(duration).start()
    }

    /**
     * Besides looking up views, this fills them from incomingVoipCall, so onCreate must have
     * assigned it first or the lateinit access throws.
     */
    override fun bindViews(layout: View) {
        callerThumbnail = layout.findViewById(ViewIds.voip_incoming_call_thumbnail)
        callerAlphabet = layout.findViewById(ViewIds.voip_incoming_call_alphabet)
        callerName = layout.findViewById(ViewIds.voip_incoming_call_caller_name)
        callerId = layout.findViewById(ViewIds.voip_incoming_call_caller_id)
        answerHint = layout.findViewById(ViewIds.voip_incoming_call_answer_title)
        answerButton = layout.findViewById(ViewIds.voip_incoming_call_answer)
        declineHint = layout.findViewById(ViewIds.voip_incoming_call_decline_title)
        answerGuide = layout.findViewById(ViewIds.voip_incoming_call_guide_answer)
        declineGuide = layout.findViewById(ViewIds.voip_incoming_call_guide_decline)
        answerButtonGuide = layout.findViewById(ViewIds.voip_incoming_call_guide_bottom)

        callerId.text = getString(
            StringResIds.ap_voip_participant_number, incomingVoipCall.callerId
        )

        // A null caller name removes the name view from the layout instead of leaving it blank.
        incomingVoipCall.callerName?.let {
            callerName.text = it
        } ?: run {
            callerName.setGone()
        }

        // With a thumbnail, Coil loads it circle-cropped over a placeholder. The first letter of
        // the name is shown only if loading fails; success or cancel leaves the letter view as the
        // layout defines it.
        incomingVoipCall.callerThumbnail?.let { thumbnailSource ->
            with(callerThumbnail.context) {
                val imageLoader = Coil.imageLoader(this)

                val request = ImageRequest.Builder(this)
                    .data(thumbnailSource)
                    .target(callerThumbnail)
                    .transformations(CircleCropTransformation())
                    .placeholder(VoipWindowUtils.placeholderDrawable())
                    .listener(
                        object : ImageRequest.Listener {
                            override fun onStart(request: ImageRequest) {
                            }

                            override fun onCancel(request: ImageRequest) {
                            }

                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                updateCallerAlphabet(incomingVoipCall.callerName)
                            }

                            override fun onSuccess(
                                request: ImageRequest, result: SuccessResult
                            ) {
                            }
                        }
                    )

                imageLoader.enqueue(request.build())
            }
        } ?: run {
            // Without a thumbnail, the placeholder becomes the background and the name's first
            // letter stands in for the picture.
            callerThumbnail.background = VoipWindowUtils.placeholderDrawable()
            updateCallerAlphabet(incomingVoipCall.callerName)
        }
    }

    /**
     * Moves the button vertically between -5 and +5 px, taking 500 ms each way and reversing
     * forever, until clearAnimation is called on a drag.
     */
    private fun startShakeAnimation() {
        val mShakeAnimation = TranslateAnimation(0f, 0f, -5f, 5f)
        mShakeAnimation.duration = 500
        mShakeAnimation.repeatMode = Animation.REVERSE
        mShakeAnimation.repeatCount = Animation.INFINITE

        answerButton.startAnimation(mShakeAnimation)
    }

    /**
     * Two collectors restart whenever the view reaches STARTED, and each runs the same close
     * sequence when its flow emits true: record the status, dismiss the notification, then finish
     * the activity.
     */
    override fun observers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ringtoneTimerFlow.collectLatest { onRingtoneEnded ->
                    if (onRingtoneEnded) {
                        viewModel.setCallStatus()
                        activity?.let { context ->
                            VoipNotificationUtils.dismiss(context = context)
                        }
                        finishCallActivity()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.callFinishedFlow.collectLatest { callFinished ->
                    if (callFinished) {
                        viewModel.setCallStatus()
                        activity?.let { context ->
                            VoipNotificationUtils.dismiss(context = context)
                        }
                        finishCallActivity()
                    }
                }
            }
        }
    }

    /**
     * viewModels() scopes this view model to the fragment, so it survives configuration changes
     * together with the fragment.
     */
    private val viewModel: VoipIncomingCallViewModel by viewModels()

    /**
     * These flags block further drag handling once a choice is made; answering is set in
     * answerCall and declining in declineCall.
     */
    private val answering: AtomicBoolean = AtomicBoolean(false)
    private val declining: AtomicBoolean = AtomicBoolean(false)

    private lateinit var incomingVoipCall: IncomingVoipCall
    private lateinit var callerThumbnail: AppCompatImageView
    private lateinit var callerAlphabet: AppCompatTextView
    private lateinit var callerName: AppCompatTextView
    private lateinit var callerId: AppCompatTextView
    private lateinit var answerHint: AppCompatTextView
    private lateinit var answerButton: AppCompatImageView
    private lateinit var declineHint: AppCompatTextView
    private lateinit var answerGuide: View
    private lateinit var declineGuide: View
    private lateinit var answerButtonGuide: View
    /**
     * Difference between the button's y and the finger's raw Y, captured on ACTION_DOWN.
     */
    private var dragOffset = 0f

    /**
     * Closes the screen only when the broadcast's report bundle carries the same call id as this
     * call, so events for other calls are ignored. The isInitialized check returns early if a
     * broadcast arrives before onCreate has assigned the call.
     */
    private val callEndedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!::incomingVoipCall.isInitialized) {
                return
            }

            when (intent?.action) {
                "ir.welvotra.android.voip.REJECT_CALL",
                "ir.welvotra.android.voip.NOT_ANSWERED" -> {
                    val reportCall = intent?.extras?.getBundle(
                        "voip_report_call_data"
                    )?.let { bundle ->
                        ReportCallBundler.fromBundle(bundle)
                    }

                    if (reportCall?.callId == incomingVoipCall.callId) {
                        viewModel.setCallStatus()

                        activity?.let { context ->
                            VoipNotificationUtils.dismiss(context = context)
                        }

                        finishCallActivity()
                    }
                }
            }
        }
    }

    private fun updateCallerAlphabet(name: String?) {
        name?.takeIf { it.isNotEmpty() }?.let {
            // An empty name is treated as none, because first() throws on an empty string.
            callerAlphabet.text = it.first().toString()
            callerAlphabet.setVisible()
        } ?: run {
            callerAlphabet.setGone()
        }
    }

    /**
     * Controls are hidden and the flag is set before navigating. The call activity receives the
     * answering-mode flag and the bundled call, the notification is dismissed, and this activity
     * finishes so only the call activity remains.
     */
    private fun answerCall() {
        hideAnswerControls()

        answering.set(true)

        findNavController().navigate(
            resId = ViewIds.action_voipIncomingCallFragment_to_voipCallActivity,
            args = Bundle().apply {
                putString(
                    "voip_call_flag_key",
                    "open_answering_mode_flag"
                )
                incomingVoipCall.let {
                    putBundle(
                        "voip_incoming_call_data",
                        IncomingCallBundler.toBundle(it)
                    )
                }
            }
        )

        activity?.let { context ->
            VoipNotificationUtils.dismiss(context = context)
        }

        // finish incoming call activity because answering mode opened in call activity
        requireActivity().finish()
    }

    /**
     * Only hides the controls, sets the flag and hands the caller and call ids to the view model;
     * this method does not finish the activity itself.
     */
    private fun declineCall() {
        hideAnswerControls()

        declining.set(true)

        val callerId = incomingVoipCall.callerId
        viewModel.readyToDecline(
            callerId = callerId, callId = incomingVoipCall.callId
        )
    }

    /**
     * As task root, finishAndRemoveTask closes the whole task; otherwise finish returns to the
     * activity beneath.
     */
    private fun finishCallActivity() {
        if (requireActivity().isTaskRoot) {
            requireActivity().finishAndRemoveTask()
        } else {
            requireActivity().finish()
        }
    }

    private fun hideAnswerControls() {
        answerButton.setInvisible()
        answerHint.setInvisible()
        declineHint.setInvisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The call must arrive as a bundle under this key; a missing bundle or missing arguments
        // throw IllegalStateException.
        incomingVoipCall = arguments?.run {
            getBundle("voip_incoming_call_data")?.let { bundle ->
                IncomingCallBundler.fromBundle(bundle)
            }
        } ?: throw IllegalStateException("Incoming voip call object must not be null.")

        // An expired call dismisses its notification and finishes without registering the
        // receiver.
        if (viewModel.isIncomingCallExpired(incomingVoipCall)) {
            /**
             * Previous incoming call.
             */
            VoipNotificationUtils.dismiss(context = requireActivity())
            requireActivity().finish()
        } else {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                callEndedReceiver, IntentFilter().apply {
                    addAction("ir.welvotra.android.voip.REJECT_CALL")
                    addAction("ir.welvotra.android.voip.NOT_ANSWERED")
                }
            )
        }
    }

    /**
     * Stops ringtone playback and its timer with the view. The receiver registered in onCreate is
     * removed here as well, and any exception from that removal is swallowed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.apply {
            releaseAudioManager()
            stopRingtoneTimer()
        }

        try {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(callEndedReceiver)
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, passing this call's id to the view model.
        viewModel.checkCallNotFinished(callId = incomingVoipCall.callId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Status is recorded first, then the timer and ringtone start, then the view model is told
        // about the call.
        viewModel.setCallStatus(callId = incomingVoipCall.callId)

        viewModel.apply {
            startRingtoneTimer()
            playRingtone()
        }

        viewModel.notifyIncomingCall(incomingVoipCall)

        // The entry animation needs real sizes, so it waits for a layout pass rather than starting
        // here.
        answerButton.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutAnimator(
                answerButton = answerButton, root = view, fragment = this@VoipIncomingCallFragment
            )
        )
    }

    /**
     * Handles only the first layout pass in which the button has a nonzero measured size, removing
     * itself so it runs once. It places the button just below the root's bottom and slides it up
     * to rest in 1 s; with a root 1920 px tall and a button 150 px tall it starts at y 2070.
     */
    private class GlobalLayoutAnimator(
        private val answerButton: View,
        private val root: View,
        private val fragment: VoipIncomingCallFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (answerButton.viewTreeObserver.isAlive) {
                if (answerButton.measuredWidth > 0 && answerButton.measuredHeight > 0) {
                    answerButton.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )

                    (answerButton as AppCompatImageView).run {
                        y = (root.height + height).toFloat()

                        animate().y(fragment.answerButtonGuide.top - (height / 2F))
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setDuration(1000L)
                            .withEndAction(ExitAnimationAction(fragment = fragment))
                            .start()
                    }
                }
            }
        }
    }

    private class ExitAnimationAction(
        private val fragment: VoipIncomingCallFragment
    ) : Runnable {
        /**
         * Runs when the entry slide ends: fades the hints in and starts the idle shake, matching
         * what a release without a choice does.
         */
        override fun run() {
            fragment.setHintsAlpha(alpha = 1f, duration = 300L)
            fragment.startShakeAnimation()
        }
    }

    companion object
}
