/*
 * Shows a password check as a dismissible dialog that accepts either a typed password or a
 * biometric unlock, then reports the outcome to a caller-supplied Callback. Typed input and
 * biometric success both go through viewModel.submitPassword; the view model answers through event
 * flows and a countdown LiveData that this fragment collects while STARTED. Those events set the
 * shared fields result, verified and password, and then dismiss the dialog. onDismiss reads those
 * fields to decide whether the caller receives onDismissed or onResult, so they must be set before
 * any dismissal. Arguments read in onCreate choose between verify mode and session mode.
 */
package password

import password.auth.PasswordAnalytics
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auth.password.BaseHiltFragment
import app.auth.password.VerifyPasswordViewModel
import app.base.getStringForLocale
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.ui.extensions.gone
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setClickAction
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setVisibleOrInvisible
import app.ui.extensions.show
import app.ui.extensions.showSoftKeyboard
import ir.welvotra.android.password.presentation.PasswordActivity
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import passwordui.CardBinder
import app.resources13.DrawableIds
import app.resources13.StringIds
import auth.password.AuthenticatedSession
import di.module.SettingsStore
import ui.theme.ThemeController
import java.util.Locale
import java.util.concurrent.TimeUnit

class PasswordVerifyFragment : BaseHiltFragment() {
    private var _binding: CardBinder? = null
    /**
     * Non-null view of _binding; only valid between onCreateView and onDestroyView, and throws a
     * NullPointerException if read outside that window.
     */
    private val binding: CardBinder get() = _binding!!
    /**
     * Receives the outcome in onDismiss; cleared in onDestroyView so the fragment stops
     * referencing the caller.
     */
    private var listener: Callback? = null
    /**
     * Filled from the input on confirm, or from the stored biometric password on biometric
     * success, and handed back through onResult.
     */
    private var password: String? = null
    /**
     * Set only by the factor event; non-null makes onDismiss report onResult instead of
     * onDismissed.
     */
    private var result: AuthenticatedSession? = null
    /**
     * Holds the caller's argument only; the canUseBiometric() method combines it with device
     * support and the user preference.
     */
    private var canUseBiometric = true
    /**
     * Set only when the forgot-password flow reports true; like result, it switches onDismiss to
     * onResult.
     */
    private var verified = false

    // Arguments
    private var verifyMode = false

    /**
     * Supplies the biometric opt-in flag and the stored password used after a biometric success.
     */
    @Inject
    lateinit var preference: SettingsStore

    @Inject
    lateinit var dialogHelper: ThemeController

    // ----------------------------------------------- ViewModel -----------------------------------------------
    private val viewModel: VerifyPasswordViewModel by viewModels()

    /**
     * Passes options through the arguments Bundle so the fragment system restores them when it
     * recreates the fragment.
     */
    companion object Factory {
        private const val ARG_VERIFY_PASSWORD = "arg_verify_password"
        private const val ARG_CAN_USE_BIOMETRIC = "arg_can_use_biometric"

        fun newInstance(verifyPassword: Boolean = false, canUseBiometric: Boolean = true): PasswordVerifyFragment {
            return PasswordVerifyFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_VERIFY_PASSWORD, verifyPassword)
                    putBoolean(ARG_CAN_USE_BIOMETRIC, canUseBiometric)
                }
            }
        }
    }

    interface Callback {
        fun onDismissed()
        /**
         * result is null when only the forgot-password flow completed, and password is null if no
         * password was read.
         */
        fun onResult(result: AuthenticatedSession?, verified: Boolean?, password: String?)
    }

    // ----------------------------------------------- Logic -----------------------------------------------
    private fun bindListeners() {
        // Nothing is stored before dismissing, so unless an earlier event already set result or
        // verified, onDismiss reports onDismissed.
        binding.closeButton.setClickAction {
            dismissAllowingStateLoss()
            PasswordAnalytics.logBiometricPromptClose()
        }

        // An empty field shows an inline error and sends nothing; the submit analytics event is
        // logged either way.
        binding.confirmButton.setClickAction {
            password = binding.passwordInput.text // Read password from UI
            if (password.isNullOrEmpty()) {
                binding.errorText.text = getStringForLocale(StringIds.ap_password_empty_password_error)
                binding.errorText.show()
            } else {
                binding.errorText.gone()
                viewModel.submitPassword(password!!, verifyMode)
            }

            PasswordAnalytics.logBiometricPromptSubmit("Password")
        }

        binding.biometricButton.setClickAction {
            // Checked on every tap, because device enrollment or the preference may have changed
            // since the button was shown.
            if (canUseBiometric()) {
                showBiometricPrompt()
                PasswordAnalytics.logBiometricPromptRetry()
            }
        }

        binding.passwordInput.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hide error when user starts typing
                if (!s.isNullOrEmpty()) {
                    binding.errorText.gone()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.forgotPasswordButton.setSafeClickListener {
            viewModel.startForgotPassword()
            PasswordAnalytics.logBiometricPromptForgotPassword()
        }

        binding.forgotPasswordIcon.setSafeClickListener {
            // Routes through the button so both views start the same flow and log the same
            // analytics event.
            binding.forgotPasswordButton.performClick()
        }
    }

    private fun launchObservers() {
        // Each stream gets its own coroutine; repeatOnLifecycle cancels collection on stop and
        // restarts it on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collectLatest { setLoadingVisible(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.factorHint.collectLatest {
                    // consume() yields a value only once, so a restart of collection does not
                    // reapply an old hint; an empty hint falls back to the default prompt text.
                    it.consume()?.let { hint ->
                        binding.descriptionText.text = hint
                            .ifEmpty { getString(StringIds.ap_password_enter_password_text) }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.verifyResult.collectLatest { event ->
                    val success = event.consume() ?: return@collectLatest
                    // Null or already-consumed events and failed verifications are ignored; only a
                    // success moves on.
                    if (!success) return@collectLatest
                    // collectLatest cancels this wait if a newer result arrives, so only the
                    // latest success opens the keyboard and the prompt.
                    delay(150)
                    showKeyboard()
                    if (canUseBiometric()) showBiometricPrompt()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessage.collectLatest { message ->
                    message ?: return@collectLatest

                    val dialog = MessageDialog.DialogFactory.build(
                        2,
                        getStringForLocale(StringIds.ap_general_error),
                        message.ifEmpty { getStringForLocale(StringIds.ap_general_error_unknown_description) },
                        getStringForLocale(StringIds.ap_general_ok)
                    )
                    // Closing the error dialog also closes this fragment, whereas an inputError
                    // dialog leaves it open for another try.
                    dialog.setDismissCallback {
                        dismissAllowingStateLoss()
                    }

                    dialog.show(parentFragmentManager, null)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inputError.collectLatest { event ->
                    val message = event.consume() ?: return@collectLatest
                    val dialog = MessageDialog.DialogFactory
                        .build(
                            2,
                            getStringForLocale(StringIds.ap_general_error),
                            message.ifEmpty { getStringForLocale(StringIds.ap_general_error_unknown_description) },
                            getStringForLocale(StringIds.ap_general_ok)
                        )
                    dialog.show(parentFragmentManager, null)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.completed.collectLatest { completed ->
                    completed ?: return@collectLatest
                    // While completed is true the button is disabled and shows a clock icon; its
                    // text then comes from showRemainingTime. False restores the label and removes
                    // the icon.
                    binding.confirmButton.isEnabled = !completed
                    if (!completed) {

                        binding.confirmButton.text = getStringForLocale(StringIds.ap_general_confirm)
                        binding.confirmButton.icon = null

                    } else {

                        binding.confirmButton.icon =
                            ContextCompat.getDrawable(requireContext(), DrawableIds.ui_ic_clock_white)

                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.forgotPassword.collectLatest { event ->
                    event.consume()?.let {
                        if (it) {
                            // Dismissing with verified = true makes onDismiss call onResult with
                            // verified true, even though result may still be null.
                            verified = true
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.factor.collectLatest { event ->
                    event.consume()?.let {
                        // Stored before dismissing so that onDismiss can pass the session to
                        // onResult.
                        result = it
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

        // Unlike the flows, this LiveData is tied to the view lifecycle, and each update rewrites
        // the confirm button text.
        viewModel.countdown.observe(viewLifecycleOwner, EventObserver {
            showRemainingTime(it)
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collectLatest { event ->
                    event.consume()?.let {
                        // The event's Bundle is passed unchanged as the extras for
                        // PasswordActivity.
                        val intent = Intent(context, PasswordActivity::class.java)
                        intent.putExtras(it)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun setLoadingVisible(show: Boolean) {
        binding.loadingView.setVisibleOrGone(show)
    }

    private fun showKeyboard() {
        binding.passwordInput.getInnerInput().showSoftKeyboard()
    }

    // ----------------------------------------------- Public methods -----------------------------------------------
    fun setListener(t: Callback?) {
        listener = t
    }

    fun canAuthenticateBiometric(): Boolean {
        // Only strong biometrics count; any status other than BIOMETRIC_SUCCESS, such as no
        // hardware or nothing enrolled, gives false.
        val biometricManager = BiometricManager.from(requireActivity())
        return when (
            biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        ) {

            BiometricManager.BIOMETRIC_SUCCESS -> true

            else -> false
        }
    }

    fun canUseBiometric(): Boolean {
        // All three checks must pass. Comparing the preference with == true means only an explicit
        // true enables biometrics.
        return canAuthenticateBiometric() && canUseBiometric && preference.getBoolean("key_password_use_biometric") == true
    }

    fun showBiometricPrompt() {
        val executor = ContextCompat.getMainExecutor(requireContext())
        // A new prompt and callback are built on each call, and the callbacks run on the main
        // thread through the main executor.
        val biometricPrompt = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Only the negative-button cancel is logged; other errors leave the dialog
                    // open for typed input.
                    if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                        PasswordAnalytics.logBiometricPromptBackCancel()
                    }
                }

                override fun onAuthenticationFailed() {
                    // A failed attempt logs the same submit event as a successful one.
                    PasswordAnalytics.logBiometricPromptSubmit("Biometrics")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    val editor = preference.observeChanges()
                    // If no password is stored, nothing is submitted, but the submit event is
                    // still logged below.
                    password = editor?.getString("password_for_biometric")
                    if (password != null) {
                        binding.passwordInput.text = password!!
                        // Shows the password in the field and submits it through the same path as
                        // a typed one.
                        viewModel.submitPassword(password!!, verifyMode)
                    }

                    PasswordAnalytics.logBiometricPromptSubmit("Biometrics")
                }
            })


        // The prompt texts differ by mode. Strong biometrics alone, without device credential,
        // require a negative button text in androidx.biometric.
        val promptInfo = if (verifyMode) {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(StringIds.ap_password_biometric_verification_title))
                .setNegativeButtonText(getString(StringIds.ap_password_biometric_verification_cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        } else {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(StringIds.ap_password_biometric_use_service_title))
                .setNegativeButtonText(getString(StringIds.ap_password_biometric_use_service_cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()
        }

        biometricPrompt.authenticate(promptInfo)
    }


    private fun showRemainingTime(remainingTimeInMillis: Long) {
        // Takes the minutes within the current hour: 3,725,000 ms gives 62 - 60 = 2 minutes.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimeInMillis) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(remainingTimeInMillis)
        )

        // Takes the seconds within the current minute: 3,725 - 3,720 = 5, so the text is "02:05".
        // Whole hours never appear.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimeInMillis) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(remainingTimeInMillis)
        )

        // Manually format the time as 00:00
        val timeText = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)

        binding.confirmButton.text = timeText

    }

    // ----------------------------------------------- Fragment methods -----------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getBoolean returns false for a missing key, so the ?: fallbacks apply only when
        // there are no arguments. A Bundle lacking ARG_CAN_USE_BIOMETRIC disables biometrics.
        verifyMode = arguments?.getBoolean(ARG_VERIFY_PASSWORD) ?: false
        canUseBiometric = arguments?.getBoolean(ARG_CAN_USE_BIOMETRIC) ?: true

        if (!verifyMode) {
            // Only session mode starts here; the keyboard and prompt then wait for a successful
            // verifyResult.
            viewModel.initAuthenticatedSession()
        }

        // Logs the combined check, which needs the activity and injected preference, both
        // available by onCreate.
        PasswordAnalytics.logBiometricStatus(canUseBiometric())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment system adds the returned root
        // itself.
        _binding = CardBinder.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so that binding cannot reach destroyed views.
        _binding = null
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With neither result nor verified set, the dismissal counts as a cancel. Either one being
        // set sends all three fields to onResult.
        if (!verified && result == null) {
            listener?.onDismissed()
        } else {
            listener?.onResult(result, verified, password)
        }
    }

    override fun onPause() {
        super.onPause()
        // The safe calls skip hiding the keyboard when the fragment is detached or no window
        // exists.
        activity?.window?.decorView.hideSoftKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (verifyMode) {
            binding.titleText.text = getStringForLocale(StringIds.ap_password_verify_by_password)
            binding.descriptionText.text = getString(StringIds.ap_password_enter_password_text)
            // Verify mode enables confirm at once and may open the biometric prompt right away.
            // Session mode leaves the button state to the completed stream.
            binding.confirmButton.isEnabled = true
            showKeyboard()
            if (canUseBiometric()) showBiometricPrompt()
        }

        // Invisible rather than gone keeps the button's space in the layout.
        binding.biometricButton.setVisibleOrInvisible(canUseBiometric())

        // Runs after the binding exists, because both listeners and collectors read views.
        bindListeners()
        launchObservers()
    }
}
