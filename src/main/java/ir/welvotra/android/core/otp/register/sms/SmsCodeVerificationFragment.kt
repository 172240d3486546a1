/*
 * Runs the screen where the user types the SMS activation code for a bank during OTP registration.
 * onViewCreated reads an ArgumentWrapper and its Bank from the fragment arguments, builds an
 * SmsViewModel through SmsViewModelFactory, binds the views and then subscribes to the view
 * model's LiveData streams. Each stream drives one part of the UI: the error text, the progress
 * layout, the countdown timer, the resend button, the dialogs and navigation. The call order in
 * onViewCreated matters because bank must be set before bindViews and updateMessageText read
 * codeLength, and the views must be bound before listeners and observers touch them.
 */
package ir.welvotra.android.core.otp.register.sms

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.widgets.OtpInput
import ir.welvotra.android.core.otp.widgets.`OtpInput$Companion$EnumEditTextType` as EnumEditTextType
import ir.welvotra.android.core.ui.dialog.AnnounceDialog
import java.util.Locale
import java.util.concurrent.TimeUnit
import ir.welvotra.android.core.otp.BaseFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.viewmodel.factory.SmsViewModelFactory
import extensions.ViewUtils

/**
 * Implements AnnounceDialog.ActionListener so that button presses on the dialogs shown through
 * childFragmentManager come back to onAction.
 */
internal class SmsCodeVerificationFragment : BaseFragment(R.layout.otp_fragment_sms_verification), AnnounceDialog.ActionListener {

    /**
     * Assigned in onViewCreated. Reading it before that throws
     * UninitializedPropertyAccessException, which includes onAction and
     * invokeCheckBoxActionIfChecked.
     */
    lateinit var viewModel: SmsViewModel
    /**
     * Its codeLength sets the input's max length, fills the message text and is the threshold for
     * enabling btnNext.
     */
    lateinit var bank: Bank

    // Views
    private lateinit var tvError: TextView
    private lateinit var tvMessage: TextView
    private lateinit var tvMobileNumber: TextView
    private lateinit var tvRemainingTime: TextView
    private lateinit var otpInputActivationCode: OtpInput
    private lateinit var btnNext: AppCompatButton
    private lateinit var helpButton : View
    private lateinit var btnResendActivationCode : View
    private lateinit var timerGroup : View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        // If the arguments are missing or hold no wrapper, this throws IllegalArgumentException
        // and the screen cannot be created. The same happens on the next line when the wrapper has
        // no bank.
        val argumentWrapper = bundle?.let { ArgumentBundles.getArgumentWrapper(it) } ?: throw IllegalArgumentException("ArgumentWrapper must be non null")
        bank = argumentWrapper.bank ?: throw IllegalArgumentException("Bank must be non null")

        // The !! throws NullPointerException if the fragment has no context at this point.
        val app = context!!.applicationContext as Application
        val factory = SmsViewModelFactory(app, otpRepository(), otpCache(), argumentWrapper)
        // Because the provider is scoped to this fragment, the same SmsViewModel is returned
        // across configuration changes. The factory is used only when no instance exists yet.
        viewModel = ViewModelProvider(this, factory).get(SmsViewModel::class.java)
        // Registers the view model as an observer of the fragment lifecycle, so it receives the
        // fragment's lifecycle events.
        lifecycle.addObserver(viewModel)

        // bindViews must run before setupListeners, setMaskedMobileNumber and observeViewModel,
        // because those use the lateinit view fields.
        setupToolbar(view)
        bindViews(view)
        setupListeners()
        setMaskedMobileNumber()
        updateMessageText()
        observeViewModel()
    }

    override fun onPause() {
        // The input is looked up again because view may already be null here. In that case no
        // keyboard hiding happens.
        view?.findViewById<View>(R.id.ed_otp_activation_code)?.let {
            ViewUtils.hideKeyboard(it)
        }
        super.onPause()
    }

    /**
     * Only the send-failure dialog is handled: action 1 asks for another SMS and action 2 finishes
     * the host activity. Every path returns false.
     */
    override fun onAction(announceDialog: AnnounceDialog, actionId: Int): Boolean {
        // This tag matches the one set in showSendFailureDialog. The dialog tagged
        // tag_dialog_code_verification_failure_error matches no branch, so its buttons trigger
        // nothing here.
        if (announceDialog.tag == "tag_dialog_sms_send_failure_error") {
            if (actionId == R.id.btn_dialog_action_1) {
                viewModel.resendSms()
            } else {
                if (actionId == R.id.btn_dialog_action_2) {
                    val activity = activity
                    activity?.finish()
                }
            }
        }

        return false
    }

    private fun setupToolbar(view: View) {
        view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.otp_sms_verify_page_title)
        ViewUtils.onClick(view.findViewById<ImageButton>(R.id.ib_back)) {
            activity?.onBackPressed()
        }
    }

    private fun bindViews(view: View) {
        tvError = view.findViewById(R.id.tv_sms_code_error_msg)
        tvRemainingTime = view.findViewById(R.id.tv_otp_counter_text)
        tvMobileNumber = view.findViewById(R.id.tv_otp_mobile_number)
        tvMessage = view.findViewById(R.id.tv_otp_sms_message)
        otpInputActivationCode = view.findViewById(R.id.ed_otp_activation_code)
        // Caps the input at the bank's code length, so a full code is exactly codeLength
        // characters.
        otpInputActivationCode.maxLength = bank.codeLength
        btnNext = view.findViewById(R.id.btn_otp_sms_code_verify)
        helpButton = view.findViewById(R.id.btn_otp_help)
        btnResendActivationCode = view.findViewById(R.id.btnResend)
        timerGroup = view.findViewById(R.id.timerGroup)

        // Sets the inner edit text to numeric input. It also hides the component's logo, guide
        // line and label, which this screen does not use.
        otpInputActivationCode.setInnerEditInputType(EnumEditTextType.NUMBER)
        otpInputActivationCode.hideLabelAndGuide()
        otpInputActivationCode.setInnerEditTextHint(view.context.getString(R.string.otp_hint_activation_code))
        ViewUtils.invisible(otpInputActivationCode.bankLogoIv)
        ViewUtils.invisible(otpInputActivationCode.guideLine1)
        ViewUtils.invisible(otpInputActivationCode.labelText)
    }
    // Setup views

    @SuppressLint("SetTextI18n")
    private fun setMaskedMobileNumber() {
        // XXXX XXXXXXX
        val mobileNumber = otpRepository().getMobileNumber()
        // Inserts a space after the first four characters, so "09121234567" becomes "0912
        // 1234567". substring throws StringIndexOutOfBoundsException if the stored number is
        // shorter than four characters.
        val maskedMobileNumber =
            mobileNumber.substring(0, 4) + " " + mobileNumber.substring(4)
        tvMobileNumber.text = maskedMobileNumber
    }

    private fun updateMessageText() {
        // Fills the format string with codeLength, so the message names the exact number of digits
        // expected.
        tvMessage.text = getString(R.string.otp_enter_sms_code_format, bank.codeLength)
    }

    private fun setupListeners() {
        // The resend button hides itself and clears the typed code before asking for a new SMS. It
        // reappears only when timerExpired emits true, in showResendButton.
        ViewUtils.onClick(btnResendActivationCode) {
            ViewUtils.gone(it)
            otpInputActivationCode.clearEditText()
            viewModel.resendSms()
        }

        ViewUtils.onClick(btnNext) {
            ViewUtils.hideKeyboard(it)
            // Passes the inner edit text itself, not its text, so the view model reads the entered
            // code from the view.
            viewModel.checkActivationCode(otpInputActivationCode.innerEditText)
        }

        otpInputActivationCode.findViewById<AppCompatEditText>(R.id.ed_otp_input).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // A null sequence counts as length 0. With codeLength 5, typing 4 digits keeps Next
            // disabled and the 5th enables it and hides the error. Deleting a digit disables Next
            // again but does not bring the error back.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                val enabled = length >= bank.codeLength
                if (enabled) {
                    ViewUtils.gone(tvError)
                }
                btnNext.isEnabled = enabled
            }

        })
    }

    private fun observeViewModel() {
        // Every observer is tied to viewLifecycleOwner, so updates stop when the view is
        // destroyed. Note the pairings: activationSuccess opens the server-connection error
        // dialog, and smsSentState opens the send-failure dialog.
        viewModel.verifying.observe(viewLifecycleOwner, Observer { hideError(it) })
        viewModel.activationError.observe(viewLifecycleOwner, Observer { showError(it) })
        viewModel.activationSuccess.observe(viewLifecycleOwner, Observer { showConnectionErrorDialog(it) })
        viewModel.smsSentState.observe(viewLifecycleOwner, Observer { showSendFailureDialog(it) })
        viewModel.loading.observe(viewLifecycleOwner, Observer { setProgressVisible(it) })
        viewModel.timerRunning.observe(viewLifecycleOwner, Observer { setTimerVisible(it) })
        viewModel.progress.observe(viewLifecycleOwner, Observer { showSentToast(it) })
        viewModel.timerTicks.observe(viewLifecycleOwner, Observer { updateRemainingTime(it) })
        viewModel.timerExpired.observe(viewLifecycleOwner, Observer { showResendButton(it) })
        viewModel.error.observe(viewLifecycleOwner, Observer { showErrorText(it) })
        viewModel.navigation.observe(viewLifecycleOwner, Observer { navigateToPage(it) })
        viewModel.fallback.observe(viewLifecycleOwner, Observer { handleArgumentWrapper(it) })
    }

    /**
     * A null resource or null data is ignored. If the error is already visible, it shakes before
     * the new text is set, so a repeated wrong code still gets visible feedback.
     */
    private fun showError(activationErrorResource: Resource<String>?) {
        if (activationErrorResource == null) return
        val errorMessage = activationErrorResource.data ?: return

        if (ViewUtils.isVisible(tvError)) {
            val anim: Animation = AnimationUtils.loadAnimation(context,
                R.anim.otp_shake
            )
            tvError.startAnimation(anim)
        }

        ViewUtils.show(tvError)
        tvError.text = errorMessage
    }

    /**
     * The dialog opens only when the data is true. It has a single action label and an empty
     * lambda, and its tag is not handled in onAction.
     */
    private fun showConnectionErrorDialog(activationResponseResource: Resource<Boolean>?) {
        if (activationResponseResource == null) return
        val activationResponseState = activationResponseResource.data ?: return

        if (activationResponseState) {
            AnnounceDialog.Companion().create(
                "خطا",
                "خطا در ارتباط با سرور",
                "تایید", null, null, {}, null, null, null, null
            ).show(childFragmentManager, "tag_dialog_code_verification_failure_error")
        }
    }

    /**
     * When the data is true, this shows the dialog whose retry and cancel buttons onAction handles
     * through the tag tag_dialog_sms_send_failure_error.
     */
    private fun showSendFailureDialog(smsSentStateResource: Resource<Boolean>?) {
        if (smsSentStateResource == null) return
        val smsSentState = smsSentStateResource.data ?: return

        if(smsSentState)
        {
            AnnounceDialog.Companion().create("خطا", "ارسال کد با خطا مواجه شد", "تلاش مجدد", "انصراف", null, {}, null, null, null, null)
                .show(childFragmentManager, "tag_dialog_sms_send_failure_error")
        }
    }

    /**
     * Uses invisible, which keeps the error's layout space. The typing listener uses gone instead,
     * which collapses it.
     */
    private fun hideError(accountVerificationStateResource: Resource<Boolean>?) {
        if (accountVerificationStateResource == null)
            return

        val accountVerificationState = accountVerificationStateResource.data ?: return
        if (accountVerificationState)
        {
            ViewUtils.invisible(tvError)
        }
    }

    private fun setProgressVisible(loadingResource: Resource<Boolean>?) {
        if (loadingResource == null)
            return

        val loading = loadingResource.data ?: return

        // The progress layout is looked up on each emission. Nothing happens if the view is
        // already gone.
        view?.findViewById<View>(R.id.lyt_progress)?.let { ViewUtils.setVisible(it, loading) }
    }

    private fun setTimerVisible(timerRunningResource: Resource<Boolean>?) {
        if (timerRunningResource == null) return
        val timerRunning = timerRunningResource.data ?: return

        // Shows the timer group while the timer runs and hides it when data is false.
        ViewUtils.setVisible(timerGroup, timerRunning)
    }

    private fun showSentToast(sentConfirmationResource: Resource<Boolean>?) {
        if (sentConfirmationResource == null) return
        val sentConfirmation = sentConfirmationResource.data ?: return

        if (sentConfirmation)
            // Shows the toast only for true; a false value does nothing.
            Toast.makeText(context, R.string.otp_sms_sent_message, Toast.LENGTH_LONG).show()
    }

    /**
     * Converts remaining milliseconds to mm:ss by subtracting whole hours from the minutes and
     * whole minutes from the seconds. For example, 125000 ms gives 2 minutes and 125 − 120 = 5
     * seconds, shown as "02:05". Full hours are dropped, so 3725000 ms also shows "02:05".
     * Locale.ENGLISH keeps ASCII digits whatever the device locale.
     */
    private fun updateRemainingTime(timerTicksConfirmationResource: Resource<Long>?) {
        if (timerTicksConfirmationResource == null) return
        val timerTicks = timerTicksConfirmationResource.data ?: return

        // create a remaining time string
        val remainingTime = String.format(
            Locale.ENGLISH, "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(timerTicks) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    timerTicks
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(timerTicks) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(timerTicks)
            )
        )

        // display the remaining time
        tvRemainingTime.text = remainingTime
    }

    /**
     * Only true changes the UI, by swapping the timer for the resend button. False leaves both as
     * they are.
     */
    private fun showResendButton(timerStateResource: Resource<Boolean>?) {
        if (timerStateResource == null) return
        val timerState = timerStateResource.data ?: return

        if (timerState)
        {
            // timer ends!
            ViewUtils.gone(timerGroup)
            ViewUtils.show(btnResendActivationCode)
        }
    }

    /**
     * Unlike showError, this shows the text without the shake animation, even when the error is
     * already visible.
     */
    private fun showErrorText(errorResource: Resource<String>?) {
        if (errorResource == null) return
        val error = errorResource.data ?: return

        ViewUtils.show(tvError)
        tvError.text = error
    }

    /**
     * The event's arguments are copied into a new Bundle for the destination. Token, TwoPartToken,
     * SelectCard and QR navigate forward with that bundle. Banks pops back to banksFragment and
     * keeps it on the stack. Any other page does nothing, and so does everything when the view is
     * null.
     */
    private fun navigateToPage(navigationEventConfirmationResource: Resource<NavigationEvent>?) {
        if (navigationEventConfirmationResource == null) return
        val navigationEvent = navigationEventConfirmationResource.data ?: return

        val bundle = Bundle()
        ArgumentBundles.putArgumentWrapper(bundle, navigationEvent.arguments)

        val navController = view?.let { Navigation.findNavController(it) }
        when (navigationEvent.page) {
            Page.Token -> {
                navController?.navigate(
                    R.id.action_smsCodeVerificationFragment_to_tokenCodeFragment,
                    bundle
                )
            }
            Page.TwoPartToken -> {
                navController?.navigate(
                    R.id.action_smsCodeVerificationFragment_to_twoPartTokenCodesFragment,
                    bundle
                )
            }
            Page.SelectCard -> {
                navController?.navigate(
                    R.id.action_smsCodeVerificationFragment_to_selectCardFragment,
                    bundle
                )
            }
            Page.QR -> {
                navController?.navigate(
                    R.id.action_smsCodeVerificationFragment_to_qrFragment,
                    bundle
                )
            }
            Page.Banks -> {
                navController?.popBackStack(R.id.banksFragment, false)
            }
            else -> {

            }
        }
    }

    /**
     * Hands the fallback ArgumentWrapper to setArgumentData on the object returned by
     * getViewModel(). Null resources or data are ignored.
     */
    private fun handleArgumentWrapper(fallbackConfirmationResource: Resource<ArgumentWrapper>?) {
        if (fallbackConfirmationResource == null) return
        val bundle = fallbackConfirmationResource.data ?: return
        getViewModel().setArgumentData(bundle)
    }

    /**
     * Overrides the BaseFragment hook and moves on by asking the view model to open the next page.
     */
    override fun invokeCheckBoxActionIfChecked() {
        viewModel.openNextPage()
    }
}
