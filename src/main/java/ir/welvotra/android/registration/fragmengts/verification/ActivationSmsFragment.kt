/*
 * Drives the SMS activation-code screen. When PermissionChecker allows, it starts the SMS
 * Retriever, registers a receiver, and writes each received code into the pin entry. A completed
 * pin triggers the confirm button, which hands the code to ActivationSmsViewModel; the view
 * model's LiveData then drives text, timer, errors, dialogs and navigation. The view binding
 * exists only between onCreateView and onDestroyView. Child dialogs are given this fragment as
 * their listener through an attach listener that lives from onAttach to onDetach.
 */
package ir.welvotra.android.registration.fragmengts.verification

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController

import com.google.android.gms.auth.api.phone.SmsRetriever

import ir.welvotra.android.core.ui.widgets.PinEntryView
import ir.welvotra.android.registration.FullScreenErrorFragment
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData.LoginOption
import ir.welvotra.android.registration.utils.SmsRetrieverReceiver
import ir.welvotra.android.registration.vo.Page

import java.util.Locale
import java.util.concurrent.TimeUnit

import presentation.ActivationSmsViewModel
import presentation.LoginOptionAdapter

import analytics.AnalyticsTracker
import app.logging.AppLogger
import databinding.ActivationSmsBinding
import app.logging.AppLogger
import helpers.AutoLoginChecker
import helpers.PermissionChecker
import helpers.TextFormatter
import listeners.DialogActionListener
import livedata.LambdaObserver
import dialogs.ActionDialogFragment
import app.ui.extensions.hideKeyboard
import extensions.launchActivity
import extensions.makeGone
import extensions.makeVisible
import extensions.navigateTo
import extensions.showOrGone
import extensions.singleClick
import resources.AppResources
import app.resources3.ResourceIds
import app.resources5.StringResources

/**
 * Receives action-dialog, full-screen-error and dialog callbacks; fragmentAttachListener connects
 * the first two to child fragments.
 */
class ActivationSmsFragment :  BaseVerificationFragment(AppResources.fragment_activation_sms, true),
    ActionDialogFragment.ActionDialogListener, FullScreenErrorFragment.ErrorFragmentListener,
    DialogActionListener {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding: ActivationSmsBinding? = null
    private val viewModel by viewModels<ActivationSmsViewModel>()
    /**
     * Kept so onDestroyView can unregister it; stays null when the SMS permission check fails.
     */
    private var smsReceiver: SmsRetrieverReceiver? = null
    /**
     * Filled from the "force_otp_desc" argument in initViews; an empty value means the pinEnabled
     * observer leaves the description alone.
     */
    private var forceOtpDescription = ""

    /**
     * Runs for every child fragment that attaches, including ones the fragment manager restores,
     * so their callbacks reach onDialogAction and onTryAgain; other fragment types are ignored.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is ActionDialogFragment -> {
                fragment.setActionListener(this)
            }
            is FullScreenErrorFragment -> {
                fragment.setListener(this)
            }
        }
    }

    /**
     * Assigned in initViews; the supportLink and guideLink observers touch them, so those must not
     * fire before initViews has run.
     */
    lateinit var supportImage: ImageView
    lateinit var guideImage: ImageView

    /** Starts listening for the activation SMS through the SMS Retriever API */
    private fun requestSmsRetrieval() {
        // Failures can arrive asynchronously through the task or synchronously as an exception;
        // both paths call onSmsRetrieverFailed.
        try {
            val smsRetrieverClient = SmsRetriever.getClient(requireActivity())
            val task = smsRetrieverClient.startSmsRetriever()
            task.addOnFailureListener { err ->
                viewModel.onSmsRetrieverFailed()
                AppLogger.logException(err)
            }
        } catch (ex: Exception) {
            viewModel.onSmsRetrieverFailed()
            AppLogger.logException(ex)
            AppLogger.logException(ex)
        }
    }

    private fun registerSmsReceiver() {
        try {
            smsReceiver = SmsRetrieverReceiver(this)
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // From API 26 the flags overload is used with RECEIVER_EXPORTED, because the broadcast
            // comes from outside the app; SEND_PERMISSION limits who may send it on both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity?.registerReceiver(
                    smsReceiver,
                    intentFilter,
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                activity?.registerReceiver(
                    smsReceiver,
                    intentFilter,
                    SmsRetriever.SEND_PERMISSION,
                    null
                )
            }
        } catch (ex: Exception) {
            viewModel.onSmsRetrieverFailed()
            AppLogger.logException(ex)
            AppLogger.logException(ex)
        }
    }

    /**
     * The text is written unchanged into the pin entry; null is ignored, and an exception, such as
     * getBinding failing after the view is gone, is only logged.
     */
    override fun onSmsCodeReceived(sms: String?) {
        if(sms != null) {
            try {
                getBinding().pinEntry.setText(sms)
            } catch (ex: Exception) {
                AppLogger.logException(ex)
            }
        }
    }

    override fun setupListeners() {
        val viewBinding = getBinding()
        // The confirm button is enabled only while every digit is filled. On completion the
        // keyboard is hidden and confirm is clicked, so a code filled from an SMS submits without
        // a tap.
        viewBinding.pinEntry.setListener(object : PinEntryView.PinEntryListener {
            override fun onCompletionChanged(pin: PinEntryView, isInputCompleted: Boolean) {
                viewBinding.confirmButton.isEnabled = isInputCompleted
                if (isInputCompleted) {
                    pin.hideKeyboard()
                    viewBinding.confirmButton.performClick()
                }
            }
        })

        viewBinding.confirmButton.singleClick {
            viewModel.verifyCode(
                viewBinding.pinEntry.text.toString(),
                null,
                false
            )
        }

        // The retriever is re-armed only when permission is granted, but a new code is requested
        // either way; the receiver itself stays the one registered in onViewCreated.
        viewBinding.resendCodeButton.singleClick {
            if (PermissionChecker.isGranted(context)) {
                requestSmsRetrieval()
            }
            viewModel.sendActivationCode()
        }

        viewBinding.backButton.singleClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun observeViewModel() {
        // Disabled pin: if forceOtpDescription is non-blank, the description is replaced with its
        // formatted text; otherwise it stays as is. Enabled pin: the default description is
        // restored from the current codeLength, or skipped if none has been set yet.
        viewModel.pinEnabled().observe(viewLifecycleOwner) {
            getBinding().pinEntry.isEnabled = it
            if (!it) {
                val forceOtpTextArg = forceOtpDescription.takeIf {
                    forceOtpDescription.isNotBlank()
                }

                forceOtpTextArg?.let {
                    getBinding().codeDescription.text = TextFormatter.format(forceOtpTextArg)
                }
            } else {
                viewModel.codeLength().value?.let {
                    getBinding().codeDescription.text = getString(
                        StringResources.ap_register_code_desc,
                        it
                    )
                }
            }
        }

        viewModel.loading().observe(viewLifecycleOwner, LambdaObserver<Boolean> { setLoadingVisible(it) })

        // The description is filled only while blank, so text already set, such as the forced OTP
        // description, is not overwritten.
        viewModel.codeLength().observe(viewLifecycleOwner) { codeLength ->
            codeLength?.let {
                getBinding().pinEntry.setCodeLength(it)

                    if (getBinding().codeDescription.text.isBlank()) {
                        getBinding().codeDescription.text = getString(
                            StringResources.ap_register_code_desc,
                            codeLength
                        )
                    }
            }
        }


        viewModel.mobileNumber().observe(viewLifecycleOwner) {
            it?.let {
                // A number starting with 9 gets a leading zero: "9123456789" is shown as
                // "09123456789".
                if (it.startsWith("9")) {
                    getBinding().mobileNumberText.text = "0".plus(it)
                } else {
                    getBinding().mobileNumberText.text = it
                }
            }
        }


        viewModel.infoMessage().observe(viewLifecycleOwner) {
            getBinding().infoText.showOrGone(it != null)
            getBinding().infoText.text = it
        }

        // Remaining time arrives in milliseconds and is shown as mm:ss by updateCountdownText.
        viewModel.remainingTime().observe(viewLifecycleOwner, LambdaObserver<Long> {
            updateCountdownText(it)
        })

        // Only true acts here, and timerStarted only acts on true too, so false values leave both
        // views unchanged.
        viewModel.resendAvailable().observe(viewLifecycleOwner, LambdaObserver<Boolean> {
            if (it) {
                getBinding().resendCodeButton.makeVisible()
                getBinding().timerLayout.makeGone()
            }
        })

        viewModel.timerStarted().observe(viewLifecycleOwner, LambdaObserver<Boolean> {
            if (it) {
                getBinding().resendCodeButton.makeGone()
                getBinding().timerLayout.makeVisible()
            }
        })

        viewModel.dialogMessage().observe(viewLifecycleOwner, dialogObserver())

        // USSDActivation is the only page this screen handles; any other value throws and ends the
        // app.
        viewModel.page().observe(viewLifecycleOwner, LambdaObserver<Page> {
            when (it) {
                Page.USSDActivation -> {

                    navigateTo(ResourceIds.action_smsActivationFragment_to_ussdActivationFragment)
                }
                else -> {
                    throw RuntimeException("go to invalid page from ActivationFragment")
                }
            }
        })

        viewModel.backToMobile().observe(viewLifecycleOwner, LambdaObserver<Boolean> {
            if(it){
                // Pops back to mobileFragment and keeps it on the stack, since inclusive is false.
                view?.findNavController()?.popBackStack(ResourceIds.mobileFragment,false)
            }
        })

        viewModel.openHome().observe(viewLifecycleOwner, LambdaObserver<Class<*>> { target ->
            activity?.let {
                it.launchActivity(Intent(context, target), true, 0, 0)
            }
        })

        viewModel.clearPin().observe(viewLifecycleOwner, LambdaObserver<Boolean> {
            if (it) {
                getBinding().pinEntry.text?.clear()
            }
        })

        viewModel.errorMessage().observe(viewLifecycleOwner) { errorMessage ->
            if(errorMessage.isNotBlank()) {
                getBinding().errorText.makeVisible()
                getBinding().errorText.text = errorMessage
            }
        }

        viewModel.fullScreenError().observe(viewLifecycleOwner, fullScreenErrorObserver())

        // Each emission shows the icon and replaces its click handler with one using the latest
        // link.
        viewModel.supportLink().observe(viewLifecycleOwner) { link ->
            supportImage.makeVisible()
            supportImage.singleClick {
                openSupport(
                    link
                )
            }
        }

        viewModel.guideLink().observe(viewLifecycleOwner) { link ->
            guideImage.makeVisible()
            guideImage.singleClick {
                openGuide(link)
            }
        }

        // An empty list hides the title and leaves any adapter already set in place.
        viewModel.loginOptions().observe(viewLifecycleOwner) { list ->
            getBinding().otherOptionsTitle.showOrGone(list.isNotEmpty())
            if(list.isNotEmpty()) {
                val adapter = LoginOptionAdapter(mapLoginOptions(list)) {
                    onLoginOptionSelected(it)
                }
                getBinding().loginOptionsList.adapter = adapter
            }
        }
    }

    /**
     * Minutes and seconds are each taken modulo the next larger unit. For 125000 ms, minutes are 2
     * − 0 = 2 and seconds 125 − 120 = 5, giving "02:05". Hours are dropped, so 3725000 ms also
     * shows "02:05". Locale.ENGLISH keeps the digits ASCII.
     */
    private fun updateCountdownText(time: Long) {
        val countdown = String.format(
            Locale.ENGLISH,
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        time
                    )
                ),
            TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        time
                    )
                ))
        getBinding().timerText.text = countdown
    }

    /**
     * USSD navigates and AUTO_LOGIN starts auto-login only if AutoLoginChecker allows it; other
     * options do nothing here. Every selection is logged with SMS as the current method.
     */
    private fun onLoginOptionSelected(option: LoginOption) {
        when (option){
            LoginOption.USSD -> {
                navigateTo(ResourceIds.action_smsActivationFragment_to_ussdActivationFragment)
            }
            LoginOption.AUTO_LOGIN -> {
                if(AutoLoginChecker.isAvailable(context)){
                    viewModel.startAutoLogin()
                }
                else{
                    viewModel.onAutoLoginUnavailable()
                }
            }
            else -> {}
        }

        AnalyticsTracker.logLoginOptionSelected(LoginOption.SMS, option)
    }

    fun setLoadingVisible(isVisible: Boolean) {
        val loadingView = getBinding().loadingView
        // Raised in Z so the loading overlay draws above its sibling views.
        loadingView.translationZ = 100f
        loadingView.showOrGone(isVisible)
    }

    /**
     * A missing tag returns false at once. Known tags return false after their action. Unknown
     * tags, and the auto-login dialog with any other action id, fall through to true.
     */
    override fun onDialogAction(dialog: ActionDialogFragment, actionId: Int): Boolean {
        when (dialog.tag ?: return false) {
            "action_restart_registration_flow" -> {
                viewModel.restartRegistrationFlow()
                return false
            }
            "action_other_options_auto_login" -> {
                when (actionId) {
                    ResourceIds.dialogAction1Btn -> {
                        viewModel.onAutoLoginDialogConfirmed()
                        return false
                    }
                    ResourceIds.dialogAction2Btn -> {
                        return false
                    }
                }
            }
            "action_go_home" -> {
                viewModel.goHome()
                return false
            }
            "action_dismiss" -> {
                return false
            }
        }

        return true
    }

    /**
     * The register and verify retries click confirm again, which re-verifies the current pin text;
     * unknown tags are ignored.
     */
    override fun onTryAgain(fullScreenErrorFragment: FullScreenErrorFragment) {
        when (fullScreenErrorFragment.tag) {
            "action_retry_on_send_activation_code" -> {
                viewModel.sendActivationCode()
            }
            "action_retry_register",
            "action_retry_on_verify_mobile" -> {
                getBinding().confirmButton.performClick()
            }
        }
    }

    override fun initViews(view: View) {
        supportImage = view.findViewById<ImageView>(ResourceIds.img_support)
        guideImage = view.findViewById<ImageView>(ResourceIds.img_guide)

        // A missing argument becomes "", which the pinEnabled observer treats as no forced
        // description.
        forceOtpDescription = arguments?.getString("force_otp_desc") ?: ""
    }


    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the removal in onDetach, so each attach adds the listener exactly once.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ActivationSmsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // The pin listener is cleared and the receiver unregistered while the binding still
        // exists. An unregister error, such as a receiver whose registration failed, is swallowed.
        getBinding().pinEntry.setListener(null)
        try {
            smsReceiver?.let { activity?.unregisterReceiver(it) }
        } catch (ignore: Exception) {
        }
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model receives this fragment's lifecycle events from here on.
        lifecycle.addObserver(viewModel)
        // Without the permission, neither the retriever nor the receiver is set up, and codes must
        // be typed by hand.
        if (PermissionChecker.isGranted(context)) {
            requestSmsRetrieval()
            registerSmsReceiver()
        }
        AnalyticsTracker.logSmsActivationViewed()
    }

    override fun setupToolbar(view: View) {
        super.setupToolbar(view)
        val title = view.findViewById<TextView>(ResourceIds.tv_title)
        title.setText(StringResources.ap_register_sms_activation_title)
        view.findViewById<View>(ResourceIds.ib_back).singleClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * The press is reported as handled, so what happens next depends on what the view model emits,
     * such as backToMobile.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackClicked()
        return true
    }

    companion object

}
