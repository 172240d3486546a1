/*
 * Hosts the mobile-number registration screen as Compose content inside a fragment, and acts as
 * the bridge between that UI and RegistrationViewModel. UI events, dialog results and bottom-sheet
 * results are turned into ScreenEvents for the view model. The view model's NavEffect stream is
 * collected only while the view is STARTED, and each effect becomes a navigation action, a dialog,
 * a web view or an activity start. Child dialogs get this fragment as their listener through an
 * attach listener that is registered in onAttach and removed in onDetach. Dialog results are told
 * apart by the fragment tag they were shown with.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import app.registration.analytics.RegistrationAnalytics
import app.resources14.BottomSheetDialog2
import app.dialog2.MessageDialog
import app.lifecycle3.OneShotEvent
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.startActivityWithTransition
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfig
import ir.welvotra.android.registration.fragmengts.CountryCodesDialog
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import ir.welvotra.android.registration.vo.CountryData
import ir.welvotra.android.registration.vo.Page
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.base.LanguageManager
import com.dorlerio.aspardproject.app.R
import app.ui.registration.MobileInputState
import ui.theme.ApTheme

class MobileFragment : BaseMobileFragment(null, true, false), CountryCodesDialog.Listener, MessageDialog.ActionListener,
    FullScreenErrorFragment.DismissListener {
    private val viewModel: RegistrationViewModel by viewModels()

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Child fragments restored by the fragment manager are not created through this class's own
     * show calls, so this hook re-wires their listeners every time one attaches. Other child types
     * are ignored.
     */
    private val onAttachListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is CountryCodesDialog -> fragment.setListener(this)
            is MessageDialog -> fragment.setActionListener(this)
            is FullScreenErrorFragment -> fragment.setDismissListener(this)
            is InviteCodeBottomSheet -> fragment.setPermissionCallbacks(invitationCallbacks)
        }
    }

    /**
     * A restart flag wins over an invitation code: a bundle with restart_flow=true and
     * invitation_code="X" sends only RestartFlow. A bundle with neither key returns false, and no
     * event is sent.
     */
    private val invitationCallbacks = object : BottomSheetDialog2.PermissionCallbacks {
        override fun onBottomSheetAction(
            bottomSheet: BottomSheetDialog2,
            requestCode: Int?,
            data: Bundle
        ): Boolean {
            if (data.getBoolean("restart_flow", false)) {
                viewModel.onEvent(ScreenEvent.RestartFlow)
                return true
            }
            val invitationCode = data.getString("invitation_code") ?: return false
            viewModel.onEvent(ScreenEvent.InvitationCodeEntered(invitationCode))
            return true
        }
    }

    //region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Register for other component's actions.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposing the composition when the view tree's lifecycle is destroyed ties it to the
        // fragment's view lifecycle rather than to window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { composeContent() }
    }

    override fun onDetach() {
        super.onDetach()
        // Remove previously registered listener.
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is the fragment lifecycle, not the view lifecycle. When the view is
        // re-created this call repeats, but LifecycleRegistry ignores an observer it already
        // holds.
        lifecycle.addObserver(viewModel)

        // Runs on every view creation, so returning from the back stack logs again.
        RegistrationAnalytics.logEnterPasswordPage()

        observeEffects()
    }
    //endregion

    //region compose
    @Composable
    private fun composeContent() {
        // collectAsState recomposes the screen whenever the view model's uiState emits.
        val uiState = viewModel.uiState.collectAsState()
        ApTheme(
            language = languageManager.currentLanguage
        ) {
            composeScreen(uiState)
        }
    }

    @Composable
    private fun composeScreen(uiState: State<MobileInputState>) {
        MobileScreen(
            state = getUiState(uiState),
            onEvent = { event ->
                handleUiEvent(uiState, event)
            },
            onTermsClick = {
                sendActivityEvent()
            },
            onWannaAnotherNumberClick = {
                showRetryDialog()
            }
        )
    }

    /**
     * Read inside callbacks, the state value is the one current when the event fires, not the one
     * seen at composition.
     */
    private fun getUiState(uiState: State<MobileInputState>): MobileInputState = uiState.value

    /**
     * The invitation button is handled here because showing the sheet needs the child fragment
     * manager. Every other event goes straight to the view model.
     */
    private fun handleUiEvent(uiState: State<MobileInputState>, event: ScreenEvent) {
        when (event) {
            is ScreenEvent.InvitationCodeButtonClicked -> {
                scheduleInvitationSheet(getUiState(uiState).mobileNumber)
            }

            else -> {
                viewModel.onEvent(event)
            }

        }
    }

    private fun sendActivityEvent() {
        // Does nothing while the fragment has no activity.
        activity?.let { viewModel.onEvent(ScreenEvent.TermsClicked(it)) }
    }

    private fun showRetryDialog() {
        val message = getString(R.string.ap_register_mobile_login_with_another_number_description)
        // The tag passed to show selects the branch in onActionSelected where only the first
        // button retries enrichment.
        MessageDialog.build(
            9,
            getString(R.string.ap_register_mobile_login_with_another_number),
            message,
            getString(R.string.ap_general_retry),
            getString(R.string.ap_register_mobile_login_with_old_number_action)

        ).show(childFragmentManager, "action1_retry_on_enrichment_action2_dismiss")
    }

    private fun showInvitationCodeSheet(mobile: String) {
        val tag = "InvitationCodeBottomSheet"
        // Prevents a second sheet when one with this tag already exists, for example after a
        // double tap.
        if (childFragmentManager.findFragmentByTag(tag) != null) return

        val bottomSheet = InviteCodeBottomSheet.newInstance(mobile)
        // Set directly for a fresh sheet. A restored sheet instead gets its callbacks from
        // onAttachListener.
        bottomSheet.setPermissionCallbacks(invitationCallbacks)
        bottomSheet.show(childFragmentManager, tag)
    }
    //endregion

    //region navigation
    private fun observeEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so effects are not
            // handled while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { effect ->
                    handleEffect(effect)
                }
            }
        }
    }

    private fun handleEffect(effect: NavEffect) {
        when (effect) {
            is NavEffect.NavigateTo ->
                navigateToPage(effect.page)

            is NavEffect.NavigateWithForceOtp ->
                navigateToPage(effect.page, effect.forceOtpDesc, effect.isMobileEditable)

            is NavEffect.ShowDialog ->
                eventSource.post(OneShotEvent(effect.dialogData))

            is NavEffect.OpenSupportWebView ->
                openSupportWebView(effect.url)

            is NavEffect.OpenGuideWebView ->
                openGuideWebView(effect.url)

            NavEffect.PopBackStack -> {
                // The keyboard is hidden before popping so it does not stay open over the previous
                // destination.
                view?.hideSoftKeyboard()
                view?.findNavController()?.popBackStack()
            }

            is NavEffect.GoToHome ->
                activity?.let {
                    it.startActivityWithTransition(
                        Intent(context, effect.activityClass),
                        true,
                        0,
                        0
                    )
                }

            NavEffect.ToolbarLongClicked -> {
                getContextDisplayer().show(requireContext(), false)
            }

            NavEffect.HideKeyboard -> view?.hideSoftKeyboard()
        }
    }

    private fun navigateToPage(
        page: Page,
        forceOtpDesc: String? = null,
        isMobileEditable: Boolean = true
    ) {
        // Only four pages are routed. Any other Page throws, so a new page the view model can emit
        // needs its own branch here.
        when (page) {
            Page.SmsVerification -> {
                navigateToDestinationSafely(
                    R.id.action_mobileFragment_to_smsCodeFragment,
                    Bundle().apply {
                        // A null description is stored as an empty string, so the receiving
                        // destination always finds the key.
                        putString("force_otp_desc", forceOtpDesc.orEmpty())
                        putBoolean("is_mobile_number_editable", isMobileEditable)
                    }
                )
            }

            Page.Profile ->
                navigateToDestinationSafely(R.id.action_mobileFragment_to_nationalIdFragment)

            Page.USSDActivation ->
                navigateToDestinationSafely(R.id.action_mobileFragment_to_ussdActivationFragment)

            Page.SMSActivation ->
                navigateToDestinationSafely(R.id.action_mobileFragment_to_smsActivationFragment)

            else ->
                throw RuntimeException("go to invalid page from MobileFragment")
        }
    }
    //endregion

    //region events
    //region ui events

    override fun onCountryPicked(countryData: CountryData) {
        // Picking the country that is already selected sends no event: with current code "98" and
        // picked code "98", nothing happens. A null current country always lets the pick through.
        val currentCountry  = viewModel.selectedCountry.value
        if (currentCountry?.code == countryData.code) {
            return
        }
        viewModel.onEvent(ScreenEvent.CountryCodeSelected(countryData))
    }

    override fun onDialogView(view: View) {}

    /**
     * Back is always consumed here. Leaving the screen is up to the view model, which emits
     * PopBackStack.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onEvent(ScreenEvent.BackPressed)
        return true
    }

    /**
     * Routes on the tag the dialog was shown with and returns false for every tag.
     * "action_dismiss" and unknown tags cause no event.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (dialog.tag) {
            "action_retry_on_get_config" -> {
                viewModel.onEvent(ScreenEvent.RetryConfig)
            }
            "action_dismiss" -> {

            }
            "action_go_to_sms_page" -> {
                // When config is null or in any mode other than AUTOLOGIN, the SMS code screen is
                // used.
                val display = if (viewModel.config?.registerMode == RegistrationConfig.RegisterMode.AUTOLOGIN) {
                    R.id.action_mobileFragment_to_smsActivationFragment
                } else {
                    R.id.action_mobileFragment_to_smsCodeFragment
                }
                navigateToDestinationSafely(display)
            }
            "action_restart_registration_flow" -> {
                viewModel.onEvent(ScreenEvent.RestartFlow)
            }
            "action_retry_on_verify_mobile" -> {
                viewModel.onEvent(ScreenEvent.VerifyButtonClicked)
            }
            "action_retry_on_enrichment" -> {
                viewModel.onEvent(ScreenEvent.RetryEnrichment)
            }
            "action_go_home" -> {
                viewModel.onEvent(ScreenEvent.GoHome)
            }
            // Only the first action of this dialog retries the enrichment.
            "action1_retry_on_enrichment_action2_dismiss" -> when(actionId) {
                // Any other action id sends no event, so that button only closes the dialog.
                R.id.dialogAction1Btn -> {
                    viewModel.onEvent(ScreenEvent.RetryEnrichment)
                }
            }
        }
        return false
    }
    //endregion

    //region other
    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        // An error screen without a tag is ignored. Three retry tags share one outcome and resend
        // the verify request.
        val tag = fullScreenErrorFragment.tag ?: return
        when(tag) {
            "action_retry_on_get_config" -> {
                viewModel.onEvent(ScreenEvent.RetryConfig)
            }
            "action_retry_on_enrichment" -> {
                viewModel.onEvent(ScreenEvent.RetryEnrichment)
            }
            "action_retry_on_verify_mobile",
            "action_retry_register",
            "action_retry_on_send_activation_code" -> {
                viewModel.onEvent(ScreenEvent.VerifyButtonClicked)
            }
        }
    }
    //endregion

    private fun scheduleInvitationSheet(mobile: String) {
        // The check runs when the task is scheduled, and showInvitationCodeSheet checks again when
        // it runs, because two taps within the delay both pass here. The 300 ms delay gives the
        // keyboard time to hide before the sheet opens. When the view is null, nothing is posted.
        if (childFragmentManager.findFragmentByTag("InvitationCodeBottomSheet") == null) {
            view?.hideSoftKeyboard()
            view?.postDelayed({
                showInvitationCodeSheet(mobile)
            }, 300)
        }
    }
    //endregion
}
