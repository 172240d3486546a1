/*
 * Shows a bottom sheet that cannot be cancelled, shown after a credential is registered. Its texts
 * match the stored authentication type, and it has a fingerprint checkbox and a continue button.
 * onViewCreated builds SuccessfulRegisterViewModel from the argument wrapper, binds the views and
 * texts, calls onViewLoaded and then observes the view model's streams. Checkbox changes and
 * onStart check fingerprint enrollment, which locks or unlocks continue and informs the view
 * model. The view model's events show toasts, navigate to SMS verification, pattern or password
 * screens, or hand off to the activity's MainViewModel. The view fields are lateinit and set in
 * bindViews, so code that reads them relies on onViewCreated having run.
 */
package ir.welvotra.android.core.otp.credential.register.successdialog

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import ir.welvotra.android.core.otp.BaseBottomSheet
import androidx.fragment.app.activityViewModels
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.activity.MainViewModel
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.common.OtpRepository as IOtpLocalRepository
import ir.welvotra.android.core.otp.models.AuthenticationType
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.widgets.FingerprintCheckBox
import ir.welvotra.android.core.otp.security.FingerprintHelper
import ir.welvotra.android.core.ui.extensions.disable
import ir.welvotra.android.core.ui.extensions.enableIf
import ir.welvotra.android.core.ui.extensions.hide
import ir.welvotra.android.core.ui.extensions.setOnClickAction
import ir.welvotra.android.core.ui.extensions.show
import org.koin.android.ext.android.inject

class SuccessfulRegisterCredentialBottomSheet : BaseBottomSheet() {

    /**
     * These are lazy holders, and the properties below delegate to them, so nothing is resolved
     * until first read.
     */
    private val configLazy = inject<IOtpLocalRepository>()
    private val repositoryLazy = inject<OtpRepository>()
    /**
     * Scoped to the host activity, so this is the same MainViewModel instance the activity's other
     * fragments get.
     */
    private val mainViewModelLazy = activityViewModels<MainViewModel>()

    private lateinit var viewModel: SuccessfulRegisterViewModel
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var btnContinue: Button
    private lateinit var tvNoFingerprintEnrolledError: TextView
    private lateinit var cbFingerprint: FingerprintCheckBox

    /**
     * Pattern is only a default until onCreate loads the stored type. applyTexts reads this, so it
     * must be set before the view is built.
     */
    private var authenticationType = AuthenticationType.Pattern

    private val config: IOtpLocalRepository by configLazy

    private val repository: OtpRepository by repositoryLazy

    private val mainViewModel: MainViewModel by mainViewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authenticationType = config.getAuthenticationType()
        setStyle(
            STYLE_NO_TITLE,
            0
        )
        // Back press and outside taps do not close the sheet, so the user leaves through the
        // continue flow.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.otp_bottom_sheet_dialog_fragment_successful_register,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()

        // Below API 23 (M), the enrollment re-check on start is skipped entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        // Re-checks enrollment each time the sheet starts with the box ticked, so the continue
        // button and error text reflect the current enrollment after the user returns.
        if (cbFingerprint.isChecked()) {
            refreshFingerprintState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the dialog window transparent so only the inflated layout's own background is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // If the arguments bundle is missing, or the wrapper read from it is null, this fails fast
        // with IllegalArgumentException.
        val wrapper = arguments?.let { ArgumentBundles.getArgumentWrapper(it) }
            ?: throw IllegalArgumentException("ArgumentWrapper is mandatory")

        val app = context!!.applicationContext as Application
        val factory = SuccessfulRegisterViewModelFactory(
            app = app,
            repository = repository,
            config = config,
            arg = wrapper
        )
        // The provider is keyed to this fragment, so the factory runs only when no instance is
        // stored yet. On recreation the existing view model is returned and the new wrapper is not
        // passed in.
        viewModel = ViewModelProvider(this, factory).get(SuccessfulRegisterViewModel::class.java)

        // ── Bind views ────────────────────────────────────────────────────────
        bindViews(view)

        // ── Static UI ─────────────────────────────────────────────────────────
        applyTexts()
        setupContinueButton()

        // Runs after the views and texts are ready but before the observers are attached.
        viewModel.onViewLoaded()

        // ── Observe ───────────────────────────────────────────────────────────
        observeViewModel()
    }

    // ── View binding ─────────────────────────────────────────────────────────
    private fun bindViews(view: View) {
        tvTitle                    = view.findViewById(R.id.tv_title)
        tvMessage                  = view.findViewById(R.id.tv_message)
        btnContinue                = view.findViewById(R.id.btn_continue)
        cbFingerprint              = view.findViewById(R.id.cb_fingerprint)
        tvNoFingerprintEnrolledError = view.findViewById(R.id.tv_no_fingerprint_enrolled)
    }

    // ── Static Ui ─────────────────────────────────────────────────────────
    private fun setupContinueButton() {
        // With the box ticked, continue shows the enroll prompt instead of advancing.
        // onContinueClicked is reached only when the box is unticked.
        btnContinue.setOnClickAction {
            if (cbFingerprint.isChecked()) {
                context?.let { FingerprintHelper.showEnrollPrompt(it) }
            } else {
                viewModel.onContinueClicked()
            }
        }
    }

    /**
     * Installed only after fingerprintEnabledLive emits true. Until then, toggling the box reports
     * nothing to the view model.
     */
    private fun setupFingerprintListener() {
        cbFingerprint.setListener(object : FingerprintCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: FingerprintCheckBox, isChecked: Boolean) {
                if (isChecked) {
                    refreshFingerprintState()
                } else {
                    resetFingerprintState()
                }
            }
        })
    }

    /**
     * If no fingerprint is enrolled, this shows the error, draws the border and disables continue.
     * Otherwise it reverses all three, notifies the view model and shows the enroll prompt.
     */
    private fun refreshFingerprintState() {
        // Without an enrolled fingerprint the user cannot continue
        if (!FingerprintHelper.isEnrolled(context)) {
            tvNoFingerprintEnrolledError.show()
            cbFingerprint.setBorderVisible(true)
            btnContinue.isEnabled = false
            return
        }

        btnContinue.isEnabled = true
        cbFingerprint.setBorderVisible(false)
        tvNoFingerprintEnrolledError.hide()
        viewModel.onFingerprintActive()
        // The prompt appears on every tick with an enrolled fingerprint, and again from onStart
        // while the box stays ticked.
        context?.let { FingerprintHelper.showEnrollPrompt(it) }
    }

    /**
     * Resets fingerprint state when user toggles OFF or hits lockout.
     */
    private fun resetFingerprintState() {
        // Undoes everything refreshFingerprintState may have set, so continue is usable again
        // through the non-fingerprint path.
        tvNoFingerprintEnrolledError.hide()
        cbFingerprint.setBorderVisible(false)
        btnContinue.isEnabled = true
        viewModel.onFingerprintReset()
    }

    private fun observeViewModel() {

        // ── Fingerprint enabled → listen to the checkbox ─────────────────────
        viewModel.fingerprintEnabledLive.observe(viewLifecycleOwner) { event ->
            if (event?.data == true) setupFingerprintListener()
        }

        // ── Fingerprint checkbox enabled/disabled ────────────────────────────
        viewModel.fingerprintCheckedLive.observe(viewLifecycleOwner) { event ->
            event?.data?.let { enabled -> cbFingerprint.enableIf(enabled) }
        }

        // ── Fingerprint-added result ──────────────────────────────────────────
        viewModel.fingerprintAddedLive.observe(viewLifecycleOwner) { event ->
            when (event?.data ?: return@observe) {
                // A true value shows the success toast and false shows the recognition error. Null
                // data returns early, so no toast is shown.
                true -> Toast.makeText(
                    context,
                    getString(R.string.otp_ur_fingerprint_successfuly_added),
                    Toast.LENGTH_LONG
                ).show()

                false -> Toast.makeText(
                    context,
                    getString(R.string.otp_error_in_fingerprint_recognition),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // ── Navigation ────────────────────────────────────────────────────────
        viewModel.navigationLive.observe(viewLifecycleOwner) { event ->
            event?.data?.let { nav ->
                val bundle = Bundle().also { b -> ArgumentBundles.putArgumentWrapper(b, nav.arguments) }
                // The controller is looked up through the activity's nav host. If the fragment has
                // no activity it is null, and every branch below then does nothing.
                val navController = activity?.let {
                    Navigation.findNavController(it, R.id.nav_host_fragment)
                }
                when (nav.page) {
                    Page.SmsVerification ->
                        navController?.navigate(R.id.smsCodeVerificationFragment, bundle)

                    Page.TakePattern ->
                        navController?.run {
                            // The existing pattern screen is popped inclusively first, so
                            // navigating does not stack a second copy on top of it.
                            popBackStack(R.id.patternFragment, true)
                            // The extra keys go into the same bundle that already carries the
                            // argument wrapper.
                            bundle.putBoolean("islockscreen", false)
                            bundle.putString("message", getString(R.string.lock_pattern_enter_your_pattern))
                            navigate(R.id.patternFragment, bundle)
                        }

                    Page.TakePassword ->
                        navController?.run {
                            // Same pop-then-navigate order as the pattern branch, aimed at the
                            // password screen.
                            popBackStack(R.id.passwordFragment, true)
                            bundle.putBoolean("islockscreen", false)
                            bundle.putString("message", getString(R.string.lock_password_enter_your_password))
                            navigate(R.id.passwordFragment, bundle)
                        }

                    else -> Unit
                }
            }
        }

        // ── MainViewModel result ──────────────────────────────────────────────
        viewModel.mainViewModelResultLive.observe(viewLifecycleOwner) { event ->
            event?.data ?: return@observe
            // Only non-null data triggers the handoff. The value itself is never read.
            mainViewModel.dispatchByMode()
        }

        // ── Fingerprint locked out → disable cb_fingerprint ──
        viewModel.lockoutLive.observe(viewLifecycleOwner) { event ->
            if (event?.data == true) {
                // On lockout the box is unticked and then disabled, so it cannot be re-ticked. The
                // reset that follows re-enables continue and tells the view model.
                cbFingerprint.setChecked(false)
                cbFingerprint.disable()

                resetFingerprintState()
                Toast.makeText(
                    context,
                    R.string.otp_fingerprint_lockout,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    // ── Static Text Helper ─────────────────────────────────────────────────────
    private fun applyTexts() {
        // Only Password and Pattern set texts. Any other type leaves whatever the layout defines.
        when (authenticationType) {
            AuthenticationType.Password -> {
                tvTitle.setText(R.string.otp_successful_password_title)
                tvMessage.setText(R.string.otp_successful_password_credential_message)
            }
            AuthenticationType.Pattern -> {
                tvTitle.setText(R.string.otp_successful_pattern_title)
                tvMessage.setText(R.string.otp_successful_pattern_credential_message)
            }
            else -> Unit
        }
    }
}
