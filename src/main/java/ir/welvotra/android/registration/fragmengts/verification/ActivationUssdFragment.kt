/*
 * Runs the USSD step of registration. It shows the mobile number and the USSD code, opens the
 * dialer with that code, and checks verification again when the user comes back. User actions go
 * to UssdActivationViewModel, and the fragment reacts to that view model's LiveData for display,
 * navigation, dialogs, loading and full-screen errors. Child dialogs and error screens get this
 * fragment as their listener through an attach listener that is added in onAttach and removed in
 * onDetach. Their callbacks are routed by fragment tag. A "dialed" flag is set before the dialer
 * opens, read in onResume to start a silent verification, and then cleared.
 */
package ir.welvotra.android.registration.fragmengts.verification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import cr.FragmentActivationUssdBinding
import ir.welvotra.android.registration.FullScreenErrorFragment
import ir.welvotra.android.registration.data.entity.respons.AutoLoginData
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData.LoginOption
import ir.welvotra.android.registration.vo.Page
import jr.LoginOptionAdapter
import jr.UssdActivationViewModel
import vj.ActionDialogFragment
import wj.ActivityNavigator
import wj.NavigationHelper
import wj.ViewUtils
import ar.AnalyticsTracker
import app.logging.AppLogger
import ib.LiveDataFunctionObserver
import rk.DeviceStatusManager
import yq.AppResources
import yq.ResourceIds
import app.resources3.StringResourceIds as StringResources

class ActivationUssdFragment : BaseVerificationFragment(
    AppResources.fragment_activation_ussd, true,
), ActionDialogFragment.ActionDialogListener,
    FullScreenErrorFragment.ErrorFragmentListener {

    private var _binding: FragmentActivationUssdBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws a
     * NullPointerException.
     */
    private val binding: FragmentActivationUssdBinding get() = _binding!!

    private val viewModel by viewModels<UssdActivationViewModel>()

    /**
     * Filled in onViewReady by findViewById, so it stays null if the layout has no such view.
     */
    private var supportImage: ImageView? = null
    private var guideImage: ImageView? = null

    override fun onViewReady(view: View) {
        binding.toolbar.txtTitle.text = getString(StringResources.ap_register_ussd_activation_title)
        supportImage = view.findViewById(ResourceIds.img_support)
        guideImage = view.findViewById(ResourceIds.img_guide)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added here, before child fragments attach, so that restored dialogs and error screens
        // also get this fragment as their listener.
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentActivationUssdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view tree alive while it sits on the
        // back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    override fun onResume() {
        super.onResume()
        // The flag is true only after dialUssd sent the user to the dialer, so this runs when the
        // user comes back. Clearing it stops later resumes from verifying again.
        if (viewModel.isUssdDialed()) {
            retryUssdVerification(true)
            viewModel.setUssdDialed(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the view model react to this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun setupListeners() {
        with(binding) {
            ViewUtils.onClick(btnDial) { dialUssd(it) }
            ViewUtils.onSafeClick(btnVerify) { retryUssdVerification(false) }
            ViewUtils.onClick(imgBack) { activity?.onBackPressedDispatcher?.onBackPressed() }
            ViewUtils.onClick(toolbar.btnBack) { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            mobileNumber().observe(viewLifecycleOwner) {
                showPhoneNumber(it)
            }

            autoLoginData().observe(viewLifecycleOwner) {
                showAutoLoginData(it)
            }

            homeNavigation().observe(
                viewLifecycleOwner,
                LiveDataFunctionObserver<Class<*>>(::navigateToActivity),
            )

            pageNavigation().observe(
                viewLifecycleOwner,
                LiveDataFunctionObserver<Page>(::navigateToSmsPage),
            )

            dialogs().observe(viewLifecycleOwner, dialogObserver())

            backRequest().observe(viewLifecycleOwner, LiveDataFunctionObserver(::handleBackRequest))

            activationCode().observe(viewLifecycleOwner) {
                onCodeEntered(it)
            }

            fullScreenErrors().observe(viewLifecycleOwner, fullScreenErrorObserver())

            loading().observe(
                viewLifecycleOwner,
                LiveDataFunctionObserver<Boolean>(::setOverlayVisible),
            )

            loginOptions().observe(viewLifecycleOwner) {
                showLoginOptions(it)
            }

            supportUrl().observe(viewLifecycleOwner) {
                bindSupportImage(it)
            }

            guideUrl().observe(viewLifecycleOwner) {
                bindGuideImage(it)
            }
        }
    }

    /**
     * Always reports the back press as consumed. The view model decides what happens and may
     * answer through backRequest.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    // ============================== Show display data =====================================
    private fun showPhoneNumber(number: String?) {
        // For example, "9121234567" is shown as "09121234567", while a number that already starts
        // with 0 is shown unchanged.
        if (number == null) return
        // In case of having 9 first digit, we add 0 to the start of it.
        if (number.startsWith("9")) {
            binding.txtMobileNumber.text = "0$number"
        } else {
            binding.txtMobileNumber.text = number
        }
    }

    private fun showAutoLoginData(autoLoginData: AutoLoginData?) {
        if (autoLoginData == null || autoLoginData.ussdCode() == null) return
        // The LRE and PDF marks keep a code such as "*123#" in left-to-right order inside a
        // right-to-left layout.
        binding.txtUssdCode.text = "\u202A${autoLoginData.ussdCode()}\u202C" // LRE + ussd + PDF
    }

    fun setOverlayVisible(show: Boolean) {
        with(binding.loadingOverlay) {
            // The high Z translation draws the overlay above sibling views that have their own
            // elevation.
            translationZ = 100f
            ViewUtils.setVisible(this, show)
        }
    }

    // ============================ Navigation to other screens ============================
    fun navigateToActivity(home: Class<*>) {
        activity?.let {
            val intent = Intent(context, home)
            ActivityNavigator.launch(it, intent, true, 0, 0)
        }
    }

    fun navigateToSmsPage(page: Page) {
        // Only SMSActivation is a valid target here; any other page throws.
        when (page) {
            Page.SMSActivation -> {
                NavigationHelper.navigate(this, ResourceIds.action_ussdActivationFragment_to_smsActivationFragment)
            }

            else -> {
                throw RuntimeException("go to invalid page from ActivationUssdFragment")
            }
        }
    }

    // ============================= Dialogs handling ===========================================
    private fun dialUssd(view: View) {
        try {
            // Nothing happens if no auto-login data or USSD code has arrived yet.
            val autoLoginData = viewModel.autoLoginData().value ?: return

            val usd = autoLoginData.ussdCode() ?: return
            // "#" becomes "%23", so "*123#" turns into "*123%23". An unencoded "#" would start a
            // URI fragment and be cut from the number the dialer sees.
            val encodedUsd = Uri.encode("#").let { usd.replace("#", it) }
            // Set before leaving for the dialer so that onResume knows to verify when the user
            // returns.
            viewModel.setUssdDialed(true)

            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$encodedUsd"))
            startActivity(intent)
        } catch (e1: Exception) {
            // Failures are logged and not rethrown, so a missing dialer does not crash the screen.
            AppLogger.logException(e1)
        }
    }

    /**
     * `silent` is true when called from onResume and false from the verify button. The call does
     * nothing when there is no request id.
     */
    fun retryUssdVerification(silent: Boolean) {
        viewModel.autoLoginData().value?.requestId()?.let {
            viewModel.verifyAutoLogin(null, it, silent)
        }
    }

    private fun handleBackRequest(shouldPop: Boolean) {
        if (shouldPop) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Sets this fragment as the listener only on ActionDialogFragment and FullScreenErrorFragment
     * children; other child fragments are ignored.
     */
    private val attachListener = FragmentOnAttachListener { fragmentManager, fragment ->
        if (fragment is ActionDialogFragment) {
            fragment.setListener(this)
        } else if (fragment is FullScreenErrorFragment) {
            fragment.setListener(this)
        }
    }

    override fun onDialogAction(dialog: ActionDialogFragment, actionId: Int): Boolean {
        // A dialog without a tag cannot be routed, so it returns false right away.
        val tag = dialog.tag ?: return false
        when (tag) {
            "action_retry_ussd_verification" -> {
                // The first button of the retry dialog runs a non-silent verification; the second
                // only closes the dialog.
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.autoLoginData().value?.requestId()?.let {
                        viewModel.verifyAutoLogin(null, it, false)
                    }
                    return false
                } else if (actionId == ResourceIds.dialogAction2Btn) {
                    return false
                }
            }

            "action_go_to_sms_page" -> {
                NavigationHelper.navigate(this, ResourceIds.action_ussdActivationFragment_to_smsActivationFragment)
                return false
            }

            "action_go_home" -> {
                viewModel.goHome()
                return false
            }

            "action_restart_registration_flow" -> {
                viewModel.restartRegistrationFlow()
                return false
            }

            "action_dismiss" -> return false
            "action_other_options_auto_login" -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.onOtherOptionsConfirmed()
                    return false
                } else if (actionId == ResourceIds.dialogAction2Btn) {
                    return false
                }
            }
        }

        // Reached for unknown tags, or for buttons other than the two action ids on the retry and
        // other-options dialogs; every handled pair returns false.
        return true
    }

    private fun onCodeEntered(code: String?) {
        code?.let {
            viewModel.submitActivationCode(it)
        }
    }

    private fun showLoginOptions(options: List<LoginOption?>) {
        // The "other options" label is hidden when the list is empty, and in that case the
        // existing adapter is left in place.
        ViewUtils.setVisible(binding.txtOtherOptions, options.isNotEmpty())
        if (options.isEmpty()) return
        // A new adapter is built on each emission instead of updating the old one.
        val adapter = LoginOptionAdapter(buildLoginOptions(options)) {
            onLoginOptionSelected(it)
        }
        binding.rvLoginOptions.adapter = adapter
    }

    private fun onLoginOptionSelected(option: LoginOption) {
        when (option) {
            LoginOption.AUTO_LOGIN -> {
                // Auto login starts only if the device supports it; otherwise the view model
                // handles the unsupported case.
                if (DeviceStatusManager.isAutoLoginSupported(context)) {
                    viewModel.startAutoLogin()
                } else {
                    viewModel.onAutoLoginUnsupported()
                }
            }

            LoginOption.SMS -> viewModel.requestSmsActivation()

            else -> {}
        }
        // Logged for every selection, including options that do nothing, with USSD as the screen
        // the user came from.
        AnalyticsTracker.trackLoginOptionSelected(LoginOption.USSD, option)
    }

    // ================================== Helpers ============================================
    private fun bindSupportImage(imageUrl: String?) {
        // The image is shown for any emission, null included; the click handler expects a non-null
        // URL.
        ViewUtils.show(supportImage)
        ViewUtils.onClick(supportImage) {
            openSupport(imageUrl!!)
        }
    }

    private fun bindGuideImage(imageUrl: String?) {
        ViewUtils.show(guideImage)
        ViewUtils.onClick(guideImage) {
            openGuide(imageUrl!!)
        }
    }

    override fun onTryAgain(fullScreenErrorFragment: FullScreenErrorFragment) {
        when (fullScreenErrorFragment.tag) {
            "action_retry_register", "action_retry_on_verify_mobile" -> {
                // Tapping the verify button reuses its handler, which starts a non-silent
                // verification.
                binding.btnVerify.performClick()
            }

            "action_retry_on_send_activation_code" -> {
                // Asks for a new SMS activation code; any other error tag is ignored.
                viewModel.requestSmsActivation()
            }
        }
    }
}
