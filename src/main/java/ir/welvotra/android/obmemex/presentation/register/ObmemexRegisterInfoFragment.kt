/*
 * Runs a registration screen where the user types a password twice, sees each password rule marked
 * as met, failed or unknown, can switch on fingerprint, and confirms a national code taken from a
 * KYC inquiry. bindViews connects the views to ObmemexViewModel calls, and onLayoutComplete
 * subscribes the view model's event streams to the handler methods, which update the binding or
 * open a MessageDialog. Every dialog is shown in childFragmentManager with a string tag. The
 * attach listener added in onAttach makes this fragment the action listener of each dialog, so
 * onActionSelected can route button presses by tag back into view-model calls. A non-empty
 * registration token is encrypted and stored before the screen moves on to the main destination.
 */
package ir.welvotra.android.obmemex.presentation.register

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.barcode.ToastUtils
import app.dialog2.MessageDialog
import app.emv.AnalyticsEvents
import app.drabetix.ObmemexViewModel
import app.lifecycle.Logger2
import app.lifecycle3.EventObserver
import app.message4.MessageDispatcher
import app.model.ConfigException
import app.model.RulesShowModel
import app.resources.BiometricCipherStore
import app.resources.ColorResources
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.PasswordBinding
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.obmemex.domain.model.KycInquiryResponse
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.theme.ThemeController

/**
 * Passes the layout id and two false flags to the base class. The fragment also implements
 * MessageDialog.ActionListener, so the dialogs it opens report their buttons to onActionSelected.
 */
class ObmemexRegisterInfoFragment :
    HiltRegisterInfoFragment(
        LayoutIds.fragment_obmemex_register_info,
        false,
        false
    ),
    MessageDialog.ActionListener {

    companion object;

    /**
     * Read in buildRulesText and bindViews, so it must be assigned before the view binds; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var themeManager: ThemeController
    /**
     * Set in bindViews and cleared in onDestroyView; handlers that fire after the view is gone
     * reach null and do nothing through the safe calls.
     */
    private var binding: PasswordBinding? = null
    /**
     * Scoped to this fragment, so the same instance serves the view-bound calls and the observers
     * registered in onLayoutComplete.
     */
    private val viewModel by viewModels<ObmemexViewModel>()
    /**
     * Encrypts and stores the token delivered by tspTrid in onRegisterResult.
     */
    lateinit var authTokenSecurity: BiometricCipherStore
    lateinit var messageService: MessageDispatcher

    /**
     * Emits one line per rule: a carriage return, an icon placeholder covered by an ImageSpan,
     * another carriage return, the rule title in a status colour, and a newline. For example, two
     * rules produce two such lines and a trailing newline. Because isGreen is tested before isRed,
     * a rule with both flags set is drawn as green.
     */
    private fun buildRulesText(rules: List<RulesShowModel>): CharSequence {
        val builder = SpannableStringBuilder()

        // Unknown-state rules use gray500 in the dark theme and white otherwise, and their icon
        // follows the same switch below.
        val unknownColor = if (themeManager.isDarkTheme()) {
            ColorResources.gray500
        } else {
            ColorResources.white
        }

        val unkIconSrc = if (themeManager.isDarkTheme()) {
            DrawableIds.ic_unknown_black
        } else {
            DrawableIds.ic_unknown_white
        }

        rules.forEach { rule ->
            val icon = when {
                rule.isGreen -> ContextCompat.getDrawable(
                    requireContext(),
                    DrawableIds.ic_ok_green
                )
                rule.isRed -> ContextCompat.getDrawable(requireContext(), DrawableIds.ic_fail_red)
                else -> ContextCompat.getDrawable(requireContext(), unkIconSrc)
            }

            val textColor = when {
                rule.isGreen -> ContextCompat.getColor(
                    requireContext(),
                    ColorResources.green_success_dark
                )
                rule.isRed -> ContextCompat.getColor(
                    requireContext(),
                    ColorResources.red_error_dark
                )
                else -> ContextCompat.getColor(requireContext(), unknownColor)
            }

            builder.append("\r")

            // ImageSpan draws the drawable inside its bounds, so without this intrinsic sizing the
            // icon would render at zero size.
            icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            icon?.let { drawable ->
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                val placeholderStart = builder.length
                // The placeholder characters only reserve the range that the ImageSpan replaces on
                // screen. If getDrawable returned null, no placeholder is appended and the line
                // holds just the two carriage returns and the title.
                builder.append("ایکن")
                val placeholderEnd = builder.length
                // The start and end are taken from builder.length before and after the append, so
                // the span covers exactly the placeholder.
                builder.setSpan(
                    imageSpan,
                    placeholderStart,
                    placeholderEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            builder.append("\r")

            // The colour span covers only the title, so the separators and the newline keep the
            // default text colour.
            val foregroundColorSpan = ForegroundColorSpan(textColor)
            val textStart = builder.length
            builder.append(rule.title)
            val textEnd = builder.length
            builder.setSpan(
                foregroundColorSpan,
                textStart,
                textEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append("\n")
        }

        return builder
    }

    private fun setLoading(isLoading: Boolean) {
        binding?.loadingView?.setVisibleOrGone(isLoading)
    }

    /**
     * A null or empty token only logs and never navigates. A non-empty token is encrypted first,
     * and navigation happens only if encryption succeeds. The registration-done analytics event is
     * logged on every path, including an encryption failure.
     */
    private fun onRegisterResult(token: String?) {
        Logger2.info("obmemex", "register done")
        if (token.isNullOrEmpty()) {
            Logger2.info("obmemex", "register done, go to main")
        } else {
            authTokenSecurity.encryptAndStore(token)
                .onSuccess {
                    navigateToDestinationSafely(
                        destinationId = ViewIds.action_obmemexRegisterInfoFragment_to_obmemexMainFragment
                    )

                    // Marking enrolment and resetting the view model happen only inside onSuccess,
                    // so a failed encryption leaves both untouched.
                    viewModel.setAppEnrolledInTsp(true)
                    viewModel.reset()

                    Logger2.info(
                        "obmemex",
                        "register done, success encrypt"
                    )
                }
                .onFailure {
                    Logger2.info(
                        "obmemex",
                        "register done, fail on encrypt"
                    )
                    // Falls back to a fixed text when the throwable carries no message.
                    showErrorDialog(
                        error = it.message ?: "خطای ناشناخته"
                    )
                }
        }

        AnalyticsEvents.logRegistrationDone()
    }

    private fun showErrorMessage(msg: String) {
        showErrorDialog(error = msg)
    }

    /**
     * Tagged tagKycError: confirm re-runs inquireKyc and cancel leaves the screen through the back
     * dispatcher.
     */
    private fun showKycError(msg: String) {
        showDialog(
            msg,
            requireContext().getString(StringResources.ap_general_error),
            2,
            requireContext().getString(StringResources.ap_general_retry),
            tag = "tagKycError"
        )
    }

    private fun showInitAgainPrevPaidError(msg: String) {
        // Confirm retries initObmemex with the default arguments.
        showDialog(
            msg,
            requireContext().getString(StringResources.ap_general_error),
            2,
            requireContext().getString(StringResources.ap_general_retry),
            tag = "tagInitAgainWithPrevPaidError"
        )
    }

    private fun showInitAgainNewPaidError(msg: String) {
        // Confirm retries initObmemex with isNew = true.
        showDialog(
            msg,
            requireContext().getString(StringResources.ap_general_error),
            2,
            requireContext().getString(StringResources.ap_general_retry),
            tag = "tagInitAgainWithNewPaidError"
        )
    }

    /**
     * The confirm button is enabled only when every rule is green. all() on an empty list returns
     * true, so an empty rule list enables the button.
     */
    private fun onRulesChanged(rules: List<RulesShowModel>) {
        binding?.tvPasswordRules?.text = buildRulesText(rules)
        binding?.btnConfirm?.isEnabled = rules.all { rule -> rule.isGreen }
    }

    /**
     * A null response, or a null or empty national code, leaves the field editable. Otherwise the
     * code is filled in and locked, and the cover view is shown to catch taps on it.
     */
    private fun onKycInquiryResponse(resp: KycInquiryResponse?) {
        resp?.let { inquiry ->
            if (inquiry.nationalCode.isNullOrEmpty().not()) {
                binding?.etNationalCode?.text = inquiry.nationalCode.orEmpty()
                binding?.etNationalCode?.setEnable(false)
                binding?.vNationalCodeCover?.show()
            }
        }
    }

    /**
     * The deeplink travels inside the dialog's argument bundle under keyDialogDataDeeplink.
     * onActionSelected reads it back through getSavedData when confirm is pressed.
     */
    private fun showKycDeeplinkMessage(deeplink: String) {
        showDialog(
            getString(StringResources.ap_obmemex_onboarding_kyc_error_text),
            data = bundleOf("keyDialogDataDeeplink" to deeplink),
            tag = "tagRunKycDeeplinkMessage"
        )
    }

    /**
     * The default arguments call requireContext when showDialog is invoked, so it must run while
     * the fragment is attached. The tag is the key onActionSelected uses to decide what each
     * button does.
     */
    private fun showDialog(
        message: String,
        title: String = requireContext().getString(StringResources.ap_general_attention),
        dialogType: Int = 3,
        confirmBtnText: String? = requireContext().getString(StringResources.ap_general_confirm),
        cancelBtnText: String? = requireContext().getString(StringResources.ap_general_cancel),
        tag: String? = null,
        data: Bundle? = null
    ) {
        MessageDialog.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = confirmBtnText,
            action2 = cancelBtnText,
            argsData = data
        ).show(childFragmentManager, tag)
    }

    /**
     * Whenever a fragment attaches to childFragmentManager and is a MessageDialog, it gets this
     * fragment as its action listener; other fragments are ignored.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        (fragment as? MessageDialog)?.run {
            setActionListener(this@ObmemexRegisterInfoFragment)
        }
    }

    override fun bindViews(view: View) {
        binding = PasswordBinding.bind_(view)

        setupApToolbar(
            view,
            ViewIds.toolbar,
            StringResources.ap_obmemex_register_info_page_title,
            (activity as? ObmemexActivity),
            { activity?.onBackPressedDispatcher?.onBackPressed() },
        )

        // The keyboard is hidden before the lock check, so it closes whether or not registration
        // is submitted.
        binding?.btnConfirm.setSafeClickListener {
            binding?.etRepeatPassword?.hideSoftKeyboard()

            // Registration is submitted only when the device reports a lock. Otherwise the
            // "tagLockNotDefined" dialog opens, and its confirm starts startObmemexValidation.
            if (viewModel.isDeviceLocked(requireContext())) {
                // Passes the three raw field values, which may be null, to the view model
                // unchanged.
                viewModel.submitRegistration(
                    binding?.etPassword?.text,
                    binding?.etRepeatPassword?.text,
                    binding?.etNationalCode?.text
                )
            } else {
                val msg = getString(StringResources.ap_obmemex_user_not_define_lock)
                val ok = getString(StringResources.ap_general_confirm)
                val nok = getString(StringResources.ap_general_cancel)

                showDialog(
                    message = msg,
                    confirmBtnText = ok,
                    cancelBtnText = nok,
                    tag = "tagLockNotDefined"
                )
            }
        }

        // Picks the light fingerprint icon for the dark theme and the dark icon for the light
        // theme.
        if (themeManager.isDarkTheme()) {
            binding?.ivFingerprint?.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), DrawableIds.ic_fingerprint_light)
            )
        } else {
            binding?.ivFingerprint?.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), DrawableIds.ic_fingerprint_dark)
            )
        }

        // Only switching on triggers a check; switching off does nothing here. On failure the
        // switch is reset to off, which calls this listener again with false and returns at once.
        binding?.scFingerprint?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.checkBiometricAvailability(requireContext())
                    .onSuccess {

                    }
                    .onFailure { error ->
                        binding?.scFingerprint?.isChecked = false

                        when (error) {
                            is ConfigException -> {
                                // A ConfigException opens the tagBiometricNotEnrolled dialog,
                                // whose confirm opens biometric settings through ObmemexActivity.
                                // Other errors open a plain error dialog. When the error message
                                // is null, no dialog appears at all.
                                error.message?.let { nn ->
                                    showDialog(
                                        message = nn,
                                        confirmBtnText = getString(
                                            StringResources.ap_general_confirm
                                        ),
                                        cancelBtnText = getString(StringResources.ap_general_cancel),
                                        tag = "tagBiometricNotEnrolled"
                                    )
                                }
                            }
                            else -> {
                                error.message?.let { nn ->
                                    showErrorDialog(error = nn)
                                }
                            }
                        }
                    }
            }
        }

        // Tapping the row flips the switch, which runs the checked-change listener above just as a
        // direct toggle would.
        binding?.clFingerprint?.setSafeClickListener {
            binding?.scFingerprint?.run {
                isChecked = !isChecked
            }
        }

        // The listener is attached before this line, so if this assignment changes the switch
        // state, the listener runs as well.
        val canAuthenticate =
            viewModel.checkBiometricAvailability(requireContext()).isSuccess
        binding?.scFingerprint?.isChecked = canAuthenticate

        // Both fields trigger validation of the pair, so editing only the repeat field still
        // refreshes the rules. For example, a match that has just been broken is reported at once.
        // orEmpty turns null text into an empty string.
        binding?.etPassword?.getInnerInput()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validatePasswords(
                    binding?.etPassword?.text.orEmpty(),
                    binding?.etRepeatPassword?.text.orEmpty()
                )
            }
        })

        binding?.etRepeatPassword?.getInnerInput()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validatePasswords(
                    binding?.etPassword?.text.orEmpty(),
                    binding?.etRepeatPassword?.text.orEmpty()
                )
            }
        })

        // The cover is visible only after onKycInquiryResponse locks the national code, so this
        // toast is shown only for a prefilled code.
        binding?.vNationalCodeCover?.setSafeClickListener {
            ToastUtils.showShortToast(
                requireContext(),
                getString(StringResources.ap_obmemex_non_editable_text)
            )
        }

        // Runs on every view binding, and its result arrives through kycResult to
        // onKycInquiryResponse.
        viewModel.inquireKyc()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed together with the view, and
     * the handlers never run against a cleared binding owner.
     */
    override fun onLayoutComplete() {
        viewModel.loading.observe(viewLifecycleOwner, EventObserver(::setLoading))

        // tspTrid delivers the registration token to onRegisterResult.
        viewModel.tspTrid.observe(viewLifecycleOwner, EventObserver(::onRegisterResult))
        viewModel.upgradeError.observe(viewLifecycleOwner, EventObserver(::showErrorMessage))
        viewModel.kycError.observe(viewLifecycleOwner, EventObserver(::showKycError))
        viewModel.initError.observe(
            viewLifecycleOwner,
            EventObserver(::showInitAgainPrevPaidError)
        )
        viewModel.enrollError.observe(
            viewLifecycleOwner,
            EventObserver(::showInitAgainNewPaidError)
        )
        viewModel.passwordRules.observe(viewLifecycleOwner, EventObserver(::onRulesChanged))
        viewModel.kycResult.observe(viewLifecycleOwner, EventObserver(::onKycInquiryResponse))
        viewModel.kycSuccess.observe(viewLifecycleOwner, EventObserver(::showKycDeeplinkMessage))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged each time the view is created, so returning to a fragment whose view was
        // destroyed logs the event again.
        AnalyticsEvents.logRegisterScreenShown()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Routes by button id first and then by dialog tag. True is returned for every action, even
     * when no branch matches, such as for the untagged dialogs from showErrorDialog.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (actionId) {
            ViewIds.dialogAction1Btn -> {
                when (dialog.tag) {
                    "tagLockNotDefined" -> {
                        viewModel.startObmemexValidation(requireContext())
                    }
                    "tagBiometricNotEnrolled" -> {
                        val activity = activity

                        if (activity is ObmemexActivity) {
                            activity.openBiometricSettings()
                        }
                    }
                    "tagInitAgainWithPrevPaidError" -> {
                        viewModel.initObmemex()
                    }
                    "tagInitAgainWithNewPaidError" -> {
                        viewModel.initObmemex(newPaidNeeded = true)
                    }
                    "tagKycError" -> {
                        viewModel.inquireKyc()
                    }
                    "tagRunKycDeeplinkMessage" -> {
                        // The deeplink is dispatched on Dispatchers.IO within lifecycleScope. A
                        // missing bundle skips dispatch, and a missing string ends the coroutine
                        // through return@launch.
                        val data = dialog.getSavedData() as? Bundle
                        if (data != null) {
                            val deepLink = data.getString("keyDialogDataDeeplink")

                            lifecycleScope.launch(Dispatchers.IO) {
                                messageService.dispatch(
                                    deepLink ?: return@launch,
                                    requireActivity(),
                                    SourceType.USER,
                                    true
                                )
                            }
                        }
                    }
                }
            }
            ViewIds.dialogAction2Btn -> {
                when (dialog.tag) {
                    "tagLockNotDefined",
                    "tagInitAgainWithPrevPaidError",
                    "tagInitAgainWithNewPaidError" -> {
                        // For these three tags, cancel only closes the dialog.
                        // tagBiometricNotEnrolled has no cancel branch.
                        dialog.dismiss()
                    }
                    "tagKycError" -> {
                        // Refusing to retry KYC, or to follow its deeplink, leaves the screen
                        // through the back dispatcher.
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                    "tagRunKycDeeplinkMessage" -> {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before any child dialog can attach, and removed again in onDetach so that a
        // later attach does not add the listener twice.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onResume() {
        super.onResume()

        // kycSuccess carries the deeplink string. When it already holds a non-empty value, coming
        // back to this screen re-runs the KYC inquiry.
        val kycResult = viewModel.kycSuccess.value?.peekContent()
        if (kycResult.isNullOrEmpty().not()) {
            viewModel.inquireKyc()
        }
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so any later handler sees null and touches no
        // released views.
        binding = null
        super.onDestroyView()
    }

    /**
     * Offers only a confirm action, so only dialogAction1Btn can come back. With the default null
     * tag, onActionSelected matches no branch for it.
     */
    fun showErrorDialog(
        error: String,
        title: String = getString(StringResources.ap_general_error),
        dialogType: Int = 2,
        tag: String? = null
    ) {
        MessageDialog.build(
            type = dialogType,
            title = title,
            message = error,
            action1 = getString(StringResources.ap_general_confirm)
        ).show(childFragmentManager, tag)
    }
}
