/*
 * Runs the registration step where the user enters an SMS activation code and submits it to
 * ActivationCodeViewModel for checking. A complete PIN hides the keyboard and presses the verify
 * button by itself. When PermissionChecker allows it, the Google SMS Retriever is started and a
 * broadcast receiver is registered for its results; onSmsReceived writes a delivered message into
 * the PIN field. Most screen state comes from LiveData streams in the view model (countdown,
 * errors, dialogs, navigation, support and guide icons), which observeViewModel routes to small
 * handlers. Child ActionDialogFragment and FullScreenErrorFragment instances are wired back to
 * this fragment through an attach listener that exists only between onAttach and onDetach.
 */
package ir.welvotra.android.registration.fragmengts.verification

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.core.ui.widgets.PinEntryView
import ir.welvotra.android.registration.FullScreenErrorFragment
import ir.welvotra.android.registration.utils.SmsRetrieverReceiver
import ir.welvotra.android.registration.vo.Page
import java.util.Locale
import java.util.concurrent.TimeUnit
import jr.ActivationCodeViewModel
import ar.AnalyticsTracker
import app.logging.AppLogger
import app.logging.AppLogger
import ib.LiveDataFunctionObserver
import rk.PermissionChecker
import rk.TextFormatter
import sr.DialogActionListener
import vj.ActionDialogFragment
import wj.hide
import wj.hideKeyboard
import wj.launchActivity
import wj.navigateTo
import wj.onClick
import app.ui.extensions.show
import wj.showIf
import wj.visibleIf
import yq.AppResources
import yq.ResourceIds
import app.resources3.StringResourceIds as StringResources

/**
 * Implements the dialog and full-screen error callbacks itself, so child fragments report button
 * clicks and retries straight back to this fragment and its view model.
 */
internal class ActivationCodeFragment : BaseVerificationFragment(AppResources.fragment_activation_code, true),
    ActionDialogFragment.ActionDialogListener,
    FullScreenErrorFragment.ErrorFragmentListener,
    DialogActionListener {
    /**
     * These lateinit views are assigned only in bindViews, so any listener or observer that
     * touches them must run after it.
     */
    private lateinit var pinEntryView: PinEntryView
    private lateinit var descriptionTextView: TextView
    private lateinit var verifyButton: APStickyBottomButton
    private lateinit var errorTextView: TextView
    private lateinit var mobileEditImageView: AppCompatImageView
    private lateinit var mobileTextView: TextView
    private lateinit var remainingTimeTextView: TextView
    private lateinit var remainingTimeContainer: ViewGroup
    private lateinit var loadingView: LoadingView
    private lateinit var resentTextView: TextView
    private lateinit var optionalDescriptionTextView: TextView
    private lateinit var ussdTextView: TextView
    private var supportImageView: ImageView? = null
    private var guideImageView: ImageView? = null
    /**
     * Holds the "force_otp_desc" argument, or an empty string when it is missing;
     * onPinValidityChanged shows it only when it is not blank.
     */
    private var forceOtpDescription: String = ""

    /**
     * Scoped to this fragment, so the view model survives view recreation and keeps its timer and
     * state across it.
     */
    val viewModel: ActivationCodeViewModel by viewModels()
    /**
     * Kept as a field so onDestroyView can unregister the same instance; it stays null when the
     * permission check fails.
     */
    private var smsReceiver: SmsRetrieverReceiver? = null

    companion object

    /**
     * Failures are reported both ways: asynchronously through the task's failure listener and
     * synchronously through the catch, and either path calls onSmsRetrieverFailed.
     */
    private fun startSmsRetriever2() {
        try {
            val client = SmsRetriever.getClient(requireActivity())
            val task = client.startSmsRetriever()
            task.addOnFailureListener { e ->
                viewModel.onSmsRetrieverFailed()
                AppLogger.logException(e)
            }
        } catch (err: Exception) {
            viewModel.onSmsRetrieverFailed()
            AppLogger.logException(err)
            AppLogger.logException(err)
        }
    }

    /**
     * Listens for the SMS Retriever broadcast action, and only senders holding
     * SmsRetriever.SEND_PERMISSION can deliver it.
     */
    private fun registerSmsReceiver() {
        try {
            // The receiver is given this fragment, whose onSmsReceived override writes a message
            // into the PIN field.
            smsReceiver = SmsRetrieverReceiver(this)

            val intent = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")

            // The overload that takes a flags argument exists only from API 26, so older devices
            // use the four-argument form without RECEIVER_EXPORTED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity?.registerReceiver(
                    smsReceiver,
                    intent,
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                activity?.registerReceiver(
                    smsReceiver,
                    intent,
                    SmsRetriever.SEND_PERMISSION,
                    null
                )
            }
        } catch (err: Exception) {
            viewModel.onSmsRetrieverFailed()
            AppLogger.logException(err)
            AppLogger.logException(err)
        }
    }

    override fun bindViews(view: View) {
        pinEntryView = view.findViewById(ResourceIds.et_pin_code)
        descriptionTextView = view.findViewById(ResourceIds.tv_description)
        verifyButton = view.findViewById(ResourceIds.btn_verify)
        errorTextView = view.findViewById(ResourceIds.tv_error)
        mobileTextView = view.findViewById(ResourceIds.tv_mobile)
        remainingTimeTextView = view.findViewById(ResourceIds.tv_remaining_time)
        remainingTimeContainer = view.findViewById(ResourceIds.lyt_remaining_time)
        resentTextView = view.findViewById(ResourceIds.tv_resend)
        loadingView = view.findViewById(ResourceIds.loading_view)
        optionalDescriptionTextView = view.findViewById(ResourceIds.tv_desc)
        ussdTextView = view.findViewById(ResourceIds.tv_ussd)
        mobileEditImageView = view.findViewById(ResourceIds.edit_mobile_iv)
        // Read here because onPinValidityChanged later falls back to it when the PIN is disabled.
        forceOtpDescription = arguments?.getString("force_otp_desc") ?: ""

        supportImageView = view.findViewById(ResourceIds.img_support)
        guideImageView = view.findViewById(ResourceIds.img_guide)
        // getBoolean returns false for an absent key, so the edit icon is hidden unless the flag
        // is passed; with no arguments at all, the icon keeps its layout visibility.
        arguments?.let {
            val enable = it.getBoolean("is_mobile_number_editable")
            mobileEditImageView.visibleIf(enable)
        }
    }

    /**
     * Registered on every attach so that child dialogs and error screens restored by the fragment
     * manager get this fragment as their listener again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    /**
     * Detaches the PIN listener so no callback reaches views after they are gone. Any exception
     * from unregistering, such as for a receiver that was never registered, is ignored.
     */
    override fun onDestroyView() {
        pinEntryView.setListener(null)
        try {
            smsReceiver?.let {
                activity?.unregisterReceiver(it)
            }
        } catch (e: Exception) {

        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes the fragment lifecycle, not the view lifecycle, so the view model gets
        // lifecycle events for as long as the fragment exists.
        lifecycle.addObserver(viewModel)
        if (PermissionChecker.check(context)) {
            startSmsRetriever2()
            registerSmsReceiver()
        }
        AnalyticsTracker.track()
    }

    /**
     * A null message is ignored; otherwise the whole string is set into the PIN field as it is.
     */
    override fun onSmsReceived(sms: String?) {
        try {
            sms?.let {
                pinEntryView.setText(it)
            }
        } catch (err: Exception) {
            AppLogger.logException(err)
        }
    }

    override fun setupListeners() {
        // A valid PIN disables nothing here; it enables verify, hides the keyboard and clicks
        // verify, so finishing the code (by typing or by text set from an SMS) submits it at once.
        pinEntryView.setListener(object : PinEntryView.PinEntryListener {
            override fun onPinStateChanged(pin: PinEntryView, isValid: Boolean) {
                verifyButton.setEnabled(isValid)
                if (isValid) {
                    pin.hideKeyboard()
                    verifyButton.performClick()
                }
            }
        })

        verifyButton.onClick {
            viewModel.verifyActivationCode(
                pinEntryView.text.toString(),
                null,
                false
            )
        }

        // A resend restarts the retriever, with permission, but does not register the receiver
        // again; the one from onViewCreated stays registered.
        resentTextView.onClick {
            if (PermissionChecker.check(context)) {
                startSmsRetriever2()
            }
            viewModel.resendActivationCode()
        }

        // Leaves through the back dispatcher, so onBackPressed below and the view model decide
        // what happens, the same as the toolbar back button.
        mobileEditImageView.onClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun observeViewModel() {
        viewModel.pinEnabled().observe(viewLifecycleOwner) { onPinValidityChanged(it) }
        viewModel.loading().observe(viewLifecycleOwner, LiveDataFunctionObserver(::onLoadingChanged))
        // The default description is written only while the text is blank, so text set earlier,
        // such as the forced OTP description, is kept. For example, a length of 5 sets five PIN
        // cells and formats ap_register_code_desc with 5.
        viewModel.codeLength().observe(viewLifecycleOwner, Observer { length ->
            length?.let {
                pinEntryView.setCodeLength(it)
                descriptionTextView.text.let { text ->
                    if (text.isBlank()) {
                        descriptionTextView.text = getString(StringResources.ap_register_code_desc, it)
                    }
                }
            }
        })
        viewModel.mobileNumber().observe(viewLifecycleOwner, Observer {
            it?.let { mobile ->
                if (mobile.startsWith("9")) {
                    mobileTextView.text = "0$mobile"
                } else {
                    mobileTextView.text = mobile
                }
            }
        })
        viewModel.errorMessage().observe(viewLifecycleOwner) { onErrorChanged(it) }
        viewModel.remainingTime().observe(viewLifecycleOwner, LiveDataFunctionObserver(::onRemainingTimeChanged))
        // The timer handlers act only on true, so switching between the resend link and the
        // countdown needs a true from the opposite stream.
        viewModel.timerFinished().observe(viewLifecycleOwner, LiveDataFunctionObserver(::onTimerFinished))
        viewModel.timerStarted().observe(viewLifecycleOwner, LiveDataFunctionObserver(::onTimerRunning))
        viewModel.dialogEvent().observe(viewLifecycleOwner, dialogObserver())
        viewModel.navigateToPage().observe(viewLifecycleOwner, LiveDataFunctionObserver(::onNavigateToPage))
        viewModel.popToMobile().observe(viewLifecycleOwner, LiveDataFunctionObserver(::onPopToMobileScreen))
        viewModel.navigateToHome().observe(viewLifecycleOwner, LiveDataFunctionObserver(::onNavigateToHome))
        viewModel.clearPin().observe(viewLifecycleOwner, LiveDataFunctionObserver(::onClearPin))
        viewModel.optionalDescription().observe(viewLifecycleOwner) { showOptionalDescription(it) }
        viewModel.fullScreenErrorEvent().observe(viewLifecycleOwner, fullScreenErrorObserver())
        viewModel.supportInfo().observe(viewLifecycleOwner) { showSupportIcon(it) }
        viewModel.guideInfo().observe(viewLifecycleOwner) { showGuideIcon(it) }
    }

    /**
     * Always consumes the back press and leaves the actual behaviour to the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * Returns false for the three known tags and for a null tag, and true for any other tag.
     */
    override fun onDialogButtonClick(dialog: ActionDialogFragment, clickedButton: Int): Boolean = when (dialog.tag) {
        "action_restart_registration_flow" -> {
            viewModel.restartRegistrationFlow()
            false
        }

        "action_go_home" -> {
            viewModel.goHome()
            false
        }

        "action_dismiss" -> {
            false
        }

        null -> false

        else -> true
    }

    override fun onTryAgain(fullScreenErrorFragment: FullScreenErrorFragment) {
        // Verify-mobile and register retries re-run verification with the PIN currently entered; a
        // send-code retry asks for a new code; other tags do nothing.
        when (fullScreenErrorFragment.tag) {
            "action_retry_on_verify_mobile", "action_retry_register" -> {
                verifyButton.performClick()
            }

            "action_retry_on_send_activation_code" -> {
                viewModel.resendActivationCode()
            }
        }
    }

    override fun onViewInitialized(view: View) {
        super.onViewInitialized(view)
        view.findViewById<TextView>(ResourceIds.tv_title).setText(StringResources.ap_register_code_title)
        view.findViewById<View>(ResourceIds.ib_back).onClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    fun setLoading(loading: Boolean) {
        // A high Z makes the loading overlay draw above sibling views that have their own
        // elevation.
        loadingView.translationZ = 100f
        loadingView.visibleIf(loading)
    }

    private fun showRemainingTime(remainingTimeInMillis: Long) {
        // Minutes are taken modulo the hour and seconds modulo the minute: 125000 ms gives 2
        // minutes and 125 − 120 = 5 seconds, so "02:05". Hours are dropped, so 3725000 ms also
        // shows "02:05". Locale.ENGLISH keeps ASCII digits whatever the device locale.
        val minutes: String = String.format(
            Locale.ENGLISH, "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(remainingTimeInMillis) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(remainingTimeInMillis)
                    ),
            TimeUnit.MILLISECONDS.toSeconds(remainingTimeInMillis) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(remainingTimeInMillis)
                    )
        )
        remainingTimeTextView.text = minutes
    }

    private fun onPinValidityChanged(isValid: Boolean) {
        // The PIN field is enabled only while the view model allows entry.
        pinEntryView.isEnabled = isValid

        if (!isValid) {
            ussdTextView.hide()
            if (forceOtpDescription.isNotBlank()) {
                descriptionTextView.text = TextFormatter.format(forceOtpDescription)
            }
        } else {
            ussdTextView.show()
            // The description is restored from the last code length; if no length has been emitted
            // yet, the text stays as it is.
            val code = viewModel.codeLength().value
            code?.let {
                descriptionTextView.text = getString(StringResources.ap_register_code_desc, code)
            }
        }
    }

    private fun onRemainingTimeChanged(remainingTime: Long) {
        showRemainingTime(remainingTime)
    }

    private fun onTimerFinished(finished: Boolean) {
        if (finished) {
            resentTextView.show()
            remainingTimeContainer.hide()
        }
    }

    private fun onTimerRunning(running: Boolean) {
        if (running) {
            resentTextView.hide()
            remainingTimeContainer.show()
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        setLoading(loading)
    }

    private fun onNavigateToHome(data: Class<*>) {
        // Starts the activity class emitted by the view model; nothing happens if the fragment is
        // detached.
        activity?.let {
            it.launchActivity(
                Intent(context, data),
                true,
                0,
                0
            )
        }
    }

    private fun onPopToMobileScreen(pop: Boolean) {
        if (pop) {
            // Pops back to the mobile-number destination and keeps it on the stack, because
            // inclusive is false.
            view?.findNavController()?.popBackStack(ResourceIds.mobileFragment, false)
        }
    }

    private fun onNavigateToPage(page: Page) {
        // Profile is the only page this screen can navigate to; any other page throws a
        // RuntimeException.
        when (page) {
            Page.Profile -> {
                navigateTo(ResourceIds.action_smsCodeFragment_to_nationalIdFragment)
            }

            else -> {
                throw RuntimeException("go to invalid page from ActivationFragment")
            }
        }
    }

    private fun onClearPin(clear: Boolean) {
        if (clear) {
            pinEntryView.text?.clear()
        }
    }

    private fun onErrorChanged(data: String?) {
        // A null message hides the error view; the text is assigned either way.
        errorTextView.showIf(data != null)
        errorTextView.text = data
    }

    private fun showOptionalDescription(data: String?) {
        // A blank value leaves the view as it was; nothing here hides it again once it is shown.
        if (data!!.isNotBlank()) {
            optionalDescriptionTextView.show()
            optionalDescriptionTextView.text = data
        }
    }

    /**
     * Property initializers run during construction, so this listener exists before onAttach adds
     * it, even though it is declared below the methods.
     */
    private val attachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is ActionDialogFragment) {
            fragment.setListener(this)
        } else if (fragment is FullScreenErrorFragment) {
            fragment.setListener(this)
        }
    }

    private fun showSupportIcon(data: String?) {
        supportImageView.show()
        // Each emission replaces the click handler, so a tap uses the most recently emitted value.
        supportImageView.onClick {
            showSupportDialog(data!!)
        }
    }

    private fun showGuideIcon(data: String?) {
        guideImageView.show()
        // Like the support icon, each guideInfo emission shows the icon and replaces its click
        // handler with one bound to that emission's value.
        guideImageView.onClick {
            showGuidePage(data!!)
        }
    }
}
