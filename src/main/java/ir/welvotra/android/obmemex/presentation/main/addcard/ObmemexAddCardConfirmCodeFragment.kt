/*
 * Runs the screen where the user enters a card activation code, and can fill that code in from an
 * SMS. At view setup it passes the card data held by the activity-wide shared view model to this
 * screen's own view model, which drives the resend timer, loading state, errors and success
 * through LiveData events. The SMS path runs in order: the receiver is built in onCreate,
 * registered in onStart and removed in onStop; a received intent goes to the consent launcher, and
 * an approved message goes to handleSmsText and then to the view model for code extraction. Dialog
 * button presses come back to onActionSelected and are routed by dialog tag, because the attach
 * listener hooks up every MessageDialog child.
 */
package ir.welvotra.android.obmemex.presentation.main.addcard

import app.addcard.CardActivationViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.ui.binding.ConfirmCodeBinding
import app.dialog2.MessageDialog
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import ir.welvotra.android.appayment.core.model.Bank
import com.cyvirel.app.managers.webservice.SmsRetrieverBroadcastReceiver
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.model.OtpReaderStatus
import app.lifecycle3.EventObserver
import app.logging.AppLogger
import app.util2.SmsPermissionChecker
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.obmemex.ObmemexWipeViewModel

/**
 * Acts as the action listener for its own MessageDialogs; childAttachListener sets this on each
 * one, so onActionSelected receives their button presses.
 */
class ObmemexAddCardConfirmCodeFragment : ObmemexAddCardConfirmCodeBaseFragment ( LayoutIds.fragment_obmemex_add_card_confirm_code, true, false ),
    MessageDialog.ActionListener {
    companion object {}

    /**
     * Scoped to this fragment, so activation progress and otpReaderStatus last only as long as
     * this screen.
     */
    val confirmViewModel: CardActivationViewModel by viewModels()
    /**
     * Activity-scoped, so syncKey, cardStatus and cardDetails are read here as set before this
     * screen opened, and onSuccessNavigated clears them.
     */
    private val sharedViewModel: ObmemexWipeViewModel by activityViewModels()
    /**
     * Set in bindViews and nulled in onDestroyView; every use goes through a safe call, so events
     * arriving without a view do nothing.
     */
    private var binding: ConfirmCodeBinding? = null
    /**
     * Stays null unless the SMS permission check passed in onCreate.
     */
    private var smsReceiver: SmsRetrieverBroadcastReceiver? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val smsConsentLauncher = registerForActivityResult ( ActivityResultContracts.StartActivityForResult () )
    { result: ActivityResult -> onSmsConsentResult ( result ) }

    private val childAttachListener = FragmentOnAttachListener { fm, fragment ->
        onChildFragmentAttached(fm, fragment)
    }

    /**
     * Only a RESULT_OK result that carries data is read for the message text.
     */
    private fun onSmsConsentResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val smsText = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            handleSmsText(smsText)
        } else {
            // No message was handed over, so ask for consent again
            startSmsConsent()
        }
    }

    /**
     * One-button dialog, by default type 2 with the general error title. The tag is what
     * onActionSelected matches on. The positional call in checkSessionThen passes 9 as the type
     * and its tag string as the tag.
     */
    fun showMessageDialog(message: String, title: String = getString(StringResources.ap_general_error), dialogType: Int = 2, tag: String? = null, buttonText: String = getString(StringResources.ap_general_confirm)) {
        val dialog = MessageDialog.DialogFactory.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = buttonText
        )
        dialog.show(childFragmentManager, tag)
    }


    /**
     * Checks the same permission as registration. Unregistering a receiver that was never
     * registered throws IllegalArgumentException, which is logged here and not rethrown.
     */
    private fun unregisterSmsReceiver() {
        if (SmsPermissionChecker.isGranted(context)) {
            try {
                smsReceiver?.let { context?.unregisterReceiver(it) }
            } catch (ex: Exception) {
                AppLogger.logException ( ex )
            }
        }
    }

    private fun onBackClicked() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onPrimaryClicked(view: View) {
        confirmViewModel.sendActivationCode()
    }

    private fun onSubmitClicked(view: View) {
        // Falls back to an empty code when the view is gone.
        val code = binding?.etConfirmCode?.text ?: ""
        confirmViewModel.deliverActivationCode(code)
    }

    private fun onErrorMessageChanged(message: String) {
        showMessageDialog(message)
    }

    private fun onSubtitleChanged(text: String) {
        binding?.tvCountDown?.text = text
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        binding?.loadingView?.setVisibleOrGone(isLoading)
    }

    /**
     * true shows the resend link and hides the countdown; false does the reverse, so exactly one
     * of them is visible.
     */
    private fun onProgressChanged(isInProgress: Boolean) {
        binding?.tvResendCode.setVisibleOrGone(isInProgress)
        binding?.tvCountDown.setVisibleOrGone(!isInProgress)
    }

    /**
     * Clears the shared card data so a later pass through the flow starts empty, then pops back to
     * obmemexMainFragment and keeps it on the stack.
     */
    private fun onSuccessNavigated(unit: Unit) {
        sharedViewModel.syncKey = null
        sharedViewModel.cardStatus = null
        sharedViewModel.cardDetails = null
        binding?.etConfirmCode?.hideSoftKeyboard()
        findNavController().popBackStack(ViewIds.obmemexMainFragment, false)
    }

    /**
     * Two-button dialog: its confirm button calls replenishKeysOnLaunch and its cancel button
     * leaves the screen (see onActionSelected).
     */
    private fun onReplenishmentError(message: String) {
        val title = getString(StringResources.ap_obmemex_replenishment_title_error)
        val buttonText = getString(StringResources.ap_general_retry)
        showDialogWithDefaults(message, title, 2, buttonText, tag = "tagOnReplenishmentError")
    }

    /**
     * The block comes from retryActionLiveData and runs only if login with the stored token
     * succeeds. Otherwise a type 9 dialog asks the user to log in again, and its confirm button
     * calls reloginAndReencrypt.
     */
    private fun checkSessionThen(successBlock: () -> Unit) {
        val loginResult = sharedViewModel.loginWithStoredToken()

        if (loginResult.isSuccess) {
            successBlock()
        } else {
            val messageTitle: String = getString(StringResources.ap_obmemex_verification_title)
            val messageContent: String = getString(StringResources.ap_obmemex_re_login_and_re_encrypt_message)
            showMessageDialog(messageContent, messageTitle, 9, "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE")
        }
    }

    /**
     * On success the second argument is an encrypted token. Decryption shows either a type 1
     * success dialog with no tag, whose button triggers nothing in onActionSelected, or a failure
     * dialog with a close button. On failure the same argument is shown as the error message. A
     * null value shows nothing in either case.
     */
    private fun onVerificationResult(loginSuccess: Boolean, encryptedToken: String?) {
        if (loginSuccess) {
            encryptedToken?.let { token ->
                val decryptedToken = sharedViewModel.decryptToken(token)
                if (decryptedToken.isSuccess) {
                    val messageTitle: String = getString(StringResources.ap_obmemex_verification_title)
                    val messageContent: String = getString(StringResources.ap_obmemex_verification_success_message)
                    showMessageDialog(messageContent, messageTitle, 1)
                } else {
                    val buttonText = getString(StringResources.ap_general_close)
                    val messageContent: String = getString(StringResources.ap_obmemex_verification_failed_message)
                    showMessageDialog(messageContent, buttonText = buttonText, tag = "TAG_VERIFICATION_FAILED")
                }
            }
        } else {
            encryptedToken?.let { message ->
                showMessageDialog(message)
            }
        }
    }

    private fun setDialogLoading(isLoading: Boolean) {
        binding?.loadingView.setVisibleOrGone(isLoading)
    }


    /**
     * Passes both handlers to the host activity; the hard cast requires the host to be
     * ObmemexActivity.
     */
    private fun reloginAndReencrypt() {
        (activity as ObmemexActivity).bindPasswordCallbacks(
            ::onVerificationResult,
            ::setDialogLoading
        )
    }


    /**
     * Only fills the field; the user still has to press confirm to submit.
     */
    private fun onOtpReceived(passCode: String) {
        binding?.etConfirmCode?.text = passCode
    }

    /**
     * Added in onAttach, before child fragments are restored in onCreate, so dialogs recreated
     * after a configuration change also get this fragment as their listener.
     */
    private fun onChildFragmentAttached(fm: FragmentManager, fragment: Fragment) {
        (fragment as? MessageDialog)?.setActionListener(this)
    }

    /**
     * SEND_PERMISSION limits senders to holders of that permission. The receiver is exported
     * because the broadcast comes from another process.
     */
    private fun chainRegisterSmsReceiver() {
        if ( SmsPermissionChecker.isGranted(context) ) {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

            context?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        }
    }

    /**
     * Gives up silently when the text is empty, when syncKey is empty, or when no bank matches it
     * as a BIN. When several banks match, the first one is used.
     */
    private fun handleSmsText(smsText: String?) {
        if ( smsText.isNullOrEmpty() ) {
            return
        }

        val syncKey = sharedViewModel.syncKey

        if ( syncKey.isNullOrEmpty() ) {
            return
        }

        val bankId = Bank.getBankListByBin(sharedViewModel.syncKey).firstOrNull()?.bankId ?: return

        // Passes the bank id, the raw SMS text and the extraction text from getSmsSenderAddress,
        // so the view model can pull out the code.
        confirmViewModel.extractCodeFromSms(bankId, smsText, getSmsSenderAddress())
    }

    /**
     * Like showMessageDialog but with a second (cancel) button, and type 3 by default.
     */
    fun showDialogWithDefaults(
        message: String?,
        title: String? = getString(StringResources.ap_general_attention),
        dialogType: Int = 3,
        confirmBtnText: String? = getString(StringResources.ap_general_confirm),
        cancelBtnText: String? = getString(StringResources.ap_general_cancel),
        tag: String? = null
    ) {
        val dialog = MessageDialog.DialogFactory.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = confirmBtnText,
            action2 = cancelBtnText
        )
        dialog.show(childFragmentManager, tag)
    }

    override fun bindViews(view: View) {
        // Must run first, because every step below reads binding.
        binding = ConfirmCodeBinding.bind(view)

        setupApToolbar(view, ViewIds.toolbar, StringResources.ap_obmemex_enter_confirm_code_page_title, activity as? ObmemexActivity, ::onBackClicked)


        binding?.etConfirmCode?.getInnerInput()?.requestFocus()
        binding?.tvResendCode.setSafeClickListener(::onPrimaryClicked)
        binding?.btnConfirm.setSafeClickListener(::onSubmitClicked)

        // If the card data is rejected, the resend timer never starts. An error dialog tagged
        // tagOnNotInitData appears instead, and its confirm button goes back.
        if ( confirmViewModel.setCardActivationData(sharedViewModel.cardDetails, sharedViewModel.syncKey, sharedViewModel.cardStatus) ) {
            confirmViewModel.startResendTimer()
        } else {
            showMessageDialog(getString(StringResources.ap_general_error_processing_data), tag = "tagOnNotInitData")
        }

        // Consent starts only when extraction text and syncKey are both present, since
        // handleSmsText needs both.
        if ( !getSmsSenderAddress().isNullOrEmpty() && !sharedViewModel.syncKey.isNullOrEmpty() ) {
            startSmsConsent()
        }
    }

    /**
     * The handler names don't match the LiveData names. For example, navigationEventLiveData
     * toggles resend/countdown visibility and resendVisibilityLiveData fills in the code. Bound to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onLayoutComplete() {
        confirmViewModel.errorMessageLiveData.observe(
            viewLifecycleOwner,
            EventObserver ( ::onErrorMessageChanged )
        )
        confirmViewModel.retryReplenishmentActionLiveData.observe(
            viewLifecycleOwner,
            EventObserver ( ::onSubtitleChanged )
        )
        confirmViewModel.loadingStateLiveData.observe(
            viewLifecycleOwner,
            EventObserver ( ::onLoadingChanged )
        )
        confirmViewModel.navigationEventLiveData.observe(
            viewLifecycleOwner,
            EventObserver ( ::onProgressChanged )
        )
        confirmViewModel.successEventLiveData.observe(
            viewLifecycleOwner,
            EventObserver ( ::onSuccessNavigated )
        )
        confirmViewModel.tokenErrorMessageLiveData.observe(
            viewLifecycleOwner,
            EventObserver ( ::onReplenishmentError )
        )
        confirmViewModel.retryActionLiveData.observe(
            viewLifecycleOwner,
            EventObserver ( ::checkSessionThen )
        )
        confirmViewModel.resendVisibilityLiveData.observe(
            viewLifecycleOwner,
            EventObserver ( ::onOtpReceived )
        )
    }

    /**
     * Prefers smsExtractionScript from the shared sync data and falls back to the view model's
     * text; null means SMS consent is not started.
     */
    fun getSmsSenderAddress(): String? {
        return sharedViewModel.syncData?.smsExtractionScript ?: confirmViewModel.getSyncDataText()
    }

    /**
     * Pops one destination itself and always returns true.
     */
    override fun shouldFinishOnBack(): Boolean {
        findNavController().popBackStack()
        return true
    }

    /**
     * Untagged dialogs and unknown tags fall through with no action. Every press returns true.
     */
    override fun onActionSelected ( dialog: MessageDialog, actionId: Int ): Boolean {
        if ( actionId == ViewIds.dialogAction1Btn) {
            when ( dialog.tag ) {
                "tagOnNotInitData" -> activity?.onBackPressedDispatcher?.onBackPressed()
                "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE" -> reloginAndReencrypt()
                "tagOnReplenishmentError" -> confirmViewModel.replenishKeysOnLaunch()
            }
        } else if ( actionId == ViewIds.dialogAction2Btn ) {
            when ( dialog.tag ) {
                "tagOnReplenishmentError" -> {
                    dialog.dismiss()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }

        return true
    }


    /**
     * A null sender accepts a matching SMS from any number. The status becomes LISTENING as soon
     * as the request is issued, and a failed task is only logged. When listening ends without a
     * message, the receiver's onTimeout calls this again while the status is still LISTENING.
     */
    fun startSmsConsent() {
        if ( !SmsPermissionChecker.isGranted(context)) return

        try {
            SmsRetriever.getClient(requireActivity())
                .startSmsUserConsent(null)
                .addOnFailureListener { AppLogger.logException ( it ) }

            confirmViewModel.otpReaderStatus = OtpReaderStatus.LISTENING
        } catch (ex: Exception) {
            AppLogger.logException ( ex )
        }
    }

    /**
     * Paired with the removal in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(childAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the permission no receiver is built, so onStart and onStop do nothing for SMS.
        if ( SmsPermissionChecker.isGranted(context)) {
            smsReceiver = SmsRetrieverBroadcastReceiver().apply {
                setListener(object : SmsRetrieverBroadcastReceiver.Listener {
                    override fun onSmsReceived(intent: Intent?) {
                        if (intent == null) return
                        // Intents that arrive when the status is not LISTENING are dropped.
                        if (confirmViewModel.otpReaderStatus == OtpReaderStatus.LISTENING) {
                            smsConsentLauncher.launch(intent)
                        }
                    }

                    override fun onTimeout() {
                        if (confirmViewModel.otpReaderStatus == OtpReaderStatus.LISTENING) {
                            startSmsConsent()
                        }
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        // Released before super so no binding outlives the view.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(childAttachListener)
    }

    /**
     * Registered here and removed in onStop, so SMS broadcasts are handled only while the screen
     * is started.
     */
    override fun onStart() {
        super.onStart()
        chainRegisterSmsReceiver()
    }

    override fun onStop() {
        unregisterSmsReceiver()
        super.onStop()
    }
}
