/*
 * Bottom sheet that collects a one-time code: it asks OtpViewModel to start a session, request a
 * code and verify the entered pin, and mirrors the view model's channels and LiveData into the pin
 * view, buttons, countdown labels and error dialogs. An SMS retriever and a receiver are started
 * with the listeners, and a code they deliver through onMessage is typed into the pin view. When
 * errorDetails emits a session it is kept in selectedCode and the sheet dismisses, and onDismiss
 * hands that value, or null, to the ResultCallback. The call order is onCreate starting the
 * session, then onViewCreated binding listeners before starting collectors, and onDestroyView
 * unregistering the receiver before the binding is dropped.
 */
package app.password.otp

import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.DatabaseSpec
import app.base.getFormattedString
import app.lifecycle.Logger2
import app.lifecycle3.EventObserver
import app.resources13.DrawableIds
import app.resources13.StringIds
import app.callback.MessageSink
import app.resources14.BaseBottomSheetFragment
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import app.ui.extensions.showSoftKeyboard
import app.util2.SmsPermissionChecker
import auth.password.AuthenticatedSession
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.button.MaterialButton
import app.dialog2.MessageDialog
import di.module.SettingsStore
import ir.welvotra.android.core.ui.widgets.PinEntryView
import ir.welvotra.android.registration.utils.SmsRetrieverReceiver
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import passwordui.OtpBottomSheetBinding
import password.auth.PasswordAnalytics

/**
 * Implements MessageSink so the SmsRetrieverReceiver built with this fragment can hand retrieved
 * codes back through onMessage.
 */
class OtpFragment : BaseBottomSheetFragment(), MessageSink {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws
     * IllegalArgumentException outside that window.
     */
    private var _binding: OtpBottomSheetBinding? = null

    private val binding: OtpBottomSheetBinding
        get() = requireNotNull(_binding)

    /**
     * Receives selectedCode when the sheet is dismissed, which is null unless errorDetails emitted
     * first.
     */
    interface ResultCallback {
        fun onResult(session: AuthenticatedSession?)
    }

    private val viewModel: OtpViewModel by viewModels()

    /**
     * Both lateinit fields must be assigned before the collectors run, because the otpCode and
     * enabled collectors read them.
     */
    lateinit var preference: SettingsStore
    lateinit var appConfig: DatabaseSpec
    private var resultCallback: ResultCallback? = null
    private var selectedCode: AuthenticatedSession? = null
    private var smsReceiver: SmsRetrieverReceiver? = null
    /**
     * Stays -1 until the first resend click. onMessage measures the auto-fill delay from this
     * timestamp.
     */
    private var lastSentTime: Long = -1

    /**
     * Submit is enabled only while the pin view reports a completed code. The SMS retriever is
     * started before its receiver is registered.
     */
    private fun bindListeners() {

        binding.closeButton.setClickAction {
            onCloseClick(it as AppCompatImageButton)
        }

        binding.pinView.setListener(object : PinEntryView.PinListener {

            override fun onPinChanged(pin: PinEntryView, codeCompleted: Boolean) {
                binding.submitButton.isEnabled = codeCompleted
            }
        })

        binding.requestOtpButton.setClickAction {
            onResendClick(it as MaterialButton)
        }

        binding.submitButton.setClickAction {
            onConfirmClick(it as MaterialButton)
        }

        requestSmsRetriever()
        registerSmsReceiver()
    }

    private fun onCloseClick(view: AppCompatImageButton) {

        dismissAllowingStateLoss()

        PasswordAnalytics.logOnboardingClose()
    }

    /**
     * The retriever is restarted so the SMS for the new code can be captured. The pin is cleared
     * before the new request.
     */
    private fun onResendClick(view: MaterialButton) {

        requestSmsRetriever()

        binding.pinView.setText("")
        viewModel.requestOtp()

        PasswordAnalytics.logOnboardingAccept()

        lastSentTime = System.currentTimeMillis()
    }

    private fun onConfirmClick(view: MaterialButton) {

        // The analytics flag is true when the pin view was disabled at submit time. Under the
        // enabled collector that happens only when the config is not encrypted, the emitted value
        // is true and SMS permission is granted.
        viewModel.verifyOtp(binding.pinView.text.toString())
        PasswordAnalytics.logOnboardingAutoFillSwitch(!binding.pinView.isEnabled)
    }

    /**
     * Each launch re-subscribes whenever the fragment reaches STARTED and is cancelled below it.
     * The for loops drain view-model channels, so each emitted value is handled once.
     */
    private fun startCollectors() {

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (it in viewModel.verifyResults) {
                    setProgressVisible(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // A null code is ignored. An empty string is replaced by the send-info text
                // formatted with the phone number stored under "mo".
                viewModel.otpCode.collectLatest {

                    if (it == null) {
                        return@collectLatest
                    }

                    val phoneNumber = preference.getString("mo")
                    binding.description.text = it.ifEmpty {
                        String.format(getString(StringIds.ap_password_send_otp_info_text), phoneNumber)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Shows the emitted message, or the unknown-error text when it is empty. This
                // dialog leaves the sheet open, unlike the errors dialog below.
                for (it in viewModel.resendReady) {

                    MessageDialog.DialogFactory.build(
                        type = 2,
                        title = getFormattedString(StringIds.ap_general_error),
                        message = it.ifEmpty { getFormattedString(StringIds.ap_general_error_unknown_description) },
                        action1 = getFormattedString(
                            StringIds.ap_general_ok
                        )
                    )
                        .show(parentFragmentManager, null)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (it in viewModel.errors) {

                    val dialog = MessageDialog.DialogFactory.build(
                        type = 2,
                        title = getFormattedString(StringIds.ap_general_error),
                        message = it.ifEmpty { getFormattedString(StringIds.ap_general_error_unknown_description) },
                        action1 = getFormattedString(
                            StringIds.ap_general_ok
                        )
                    )

                    // Closing this error dialog also closes the sheet, which triggers onDismiss.
                    dialog.setDismissCallback {
                        dismissAllowingStateLoss()
                    }

                    dialog.show(parentFragmentManager, null)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // True re-enables resend and restores its label. False disables the button and
                // adds a clock icon, while resendTick fills the label with the countdown.
                for (it in viewModel.retryCount) {

                    binding.requestOtpButton.isEnabled = it

                    if (it) {
                        binding.requestOtpButton.text = getFormattedString(StringIds.ap_general_send_otp)
                    }

                    binding.requestOtpButton.icon = if (!it) {
                        ContextCompat.getDrawable(requireContext(), DrawableIds.ui_ic_clock_white)
                    } else {
                        null
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Mirrors the resend logic for the submit button, with cooldownTick supplying its
                // countdown text.
                for (it in viewModel.verifyStatus) {

                    binding.submitButton.isEnabled = it

                    if (it) {
                        binding.submitButton.text = getFormattedString(StringIds.ap_general_confirm)
                    }

                    binding.submitButton.icon = if (!it) {
                        ContextCompat.getDrawable(requireContext(), DrawableIds.ui_ic_clock_white)
                    } else {
                        null
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (it in viewModel.enabled) {
                    binding.pinView.isEnabled = appConfig.isEncrypted() || !it || !SmsPermissionChecker.isGranted(context)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value becomes the pin length, so an emission of 6 reveals a six-cell
                // pin view and opens the keyboard.
                for (it in viewModel.remainingSeconds) {
                    val size: Int = it.toInt()
                    binding.pinView.show()
                    binding.pinView.setCodeLength(size)
                    binding.pinView.showSoftKeyboard()
                }
            }
        }

        // Countdown ticks arrive as LiveData events tied to the view lifecycle. EventObserver
        // passes each tick to the matching formatter.
        viewModel.resendTick.observe(viewLifecycleOwner, EventObserver {
            onResendTimeChanged(it)
        })

        viewModel.cooldownTick.observe(viewLifecycleOwner, EventObserver {
            onConfirmTimeChanged(it)
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (it in viewModel.errorDetails) {

                    // Stores the session before dismissing, so onDismiss can deliver it to the
                    // callback.
                    selectedCode = it
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun onResendTimeChanged(it: Long) {
        showResendTimer(it)
    }

    private fun onConfirmTimeChanged(it: Long) {
        showConfirmTimer(it)
    }

    private fun setProgressVisible(it: Boolean) {

        binding.progressGroup.setVisibleOrGone(it)
    }

    // SMS Code retrieved
    override fun onMessage(code: String?) {
        // A null code is ignored. Any exception, including a missing binding after the view is
        // gone, is logged rather than rethrown.
        try {
            if (code == null) {
                return
            }

            binding.pinView.setText(code)

            // The delay is the time since the last resend click.
            PasswordAnalytics.logOnboardingAutoFillAccept(System.currentTimeMillis() - lastSentTime)

        } catch (e: java.lang.Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * SEND_PERMISSION limits the senders that can deliver this broadcast. The export flag lets it
     * arrive from outside the app. The receiver is kept in smsReceiver so onDestroyView can
     * unregister it.
     */
    fun registerSmsReceiver() {
        smsReceiver = SmsRetrieverReceiver(this)
        activity?.registerReceiver(
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            Context.RECEIVER_EXPORTED
        )
    }

    fun setResultCallback(listener: ResultCallback) {
        resultCallback = listener
    }

    /**
     * Failures, including requireActivity throwing on a detached fragment, are logged and the
     * sheet keeps working without auto-fill.
     */
    fun requestSmsRetriever() {
        try {
            SmsRetriever.getClient(requireActivity()).startSmsRetriever()

        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Hours are removed, so 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, showing "02:05".
     * 3725000 ms also shows "02:05". Locale.ENGLISH keeps the digits ASCII.
     */
    fun showResendTimer(millisUntilFinished: Long) {

        val timerText = String.format(
            Locale.ENGLISH, "%02d:%02d",
            // Minutes
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            ),
            // Seconds
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            )
        )

        binding.requestOtpButton.text = timerText
    }

    /**
     * Same mm:ss formatting as showResendTimer, written to the submit button.
     */
    fun showConfirmTimer(millisUntilFinished: Long) {
        val timerText = String.format(
            Locale.ENGLISH, "%02d:%02d",
            // Minutes
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            ),
            // Seconds
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            )
        )
        binding.submitButton.text = timerText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance, not on each view recreation.
        viewModel.startSession()

        PasswordAnalytics.logOnboardingOpen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = OtpBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The receiver is unregistered and listeners cleared while the binding still exists. _binding
     * is nulled last.
     */
    override fun onDestroyView() {
        smsReceiver?.let {
            activity?.unregisterReceiver(it)
        }

        resultCallback = null
        binding.pinView.setListener(null)

        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Delivers null when no session was stored.
        resultCallback?.onResult(selectedCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is changed only when the verify flag from newInstance is true.
        if (arguments?.getBoolean(ARG_VERIFY) == true) {
            binding.title.text = getFormattedString(StringIds.ap_password_verify_by_otp)
        }

        // Listeners are bound before collectors start, so the receiver exists before any collector
        // updates the views.
        bindListeners()
        startCollectors()
    }

    companion object {

        internal const val ARG_VERIFY = "arg_verify"

        /**
         * Stores the verify flag in arguments, which onViewCreated reads to choose the title.
         */
        fun newInstance(verify: Boolean): OtpFragment {
            val sheet = OtpFragment()

            Bundle().apply {
                putBoolean(ARG_VERIFY, verify)
                sheet.arguments = this
            }

            return sheet
        }
    }


}
