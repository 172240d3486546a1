/*
 * Runs the password sign-in screen of the OTP flow. On view creation it reads the fragment
 * arguments, builds a PasswordViewModel through its factory, binds views, wires clicks and
 * subscribes to the view model's event streams, then calls init. Typed input goes from the OTP
 * field to submitPassword. The view model answers with Resource events that the fragment turns
 * into navigation, error text, toasts or a dialog. Results that concern the wider flow go to
 * sharedViewModel, and the view model's start and stop calls follow onStart and onStop.
 */
package ir.welvotra.android.core.otp.credential.login.password

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.widgets.OtpInput
import ir.welvotra.android.core.ui.dialog.AnnounceDialog
import com.dorlerio.aspardproject.app.R
import extensions.ViewUtils
import ir.welvotra.android.core.otp.BaseFragment
import ir.welvotra.android.core.otp.NavigationUtils as NavigationHelper
import ir.welvotra.android.core.otp.credential.login.PasswordViewModel
import ir.welvotra.android.core.otp.credential.login.PasswordViewModelFactory
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.security.FingerprintHelper
import ir.welvotra.android.core.ui.extensions.onClick as clicked

class PasswordFragment : BaseFragment(R.layout.otp_fragment_password), AnnounceDialog.ActionListener {

    /**
     * Read from the "islockscreen" argument and handed to the view model factory; it is false when
     * the arguments or the key are missing.
     */
    private var isLockScreen = false

    /**
     * Assigned only in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PasswordViewModel

    private lateinit var otpInput: OtpInput
    private lateinit var tvText: TextView
    private lateinit var tvErrorMessage: TextView
    private lateinit var btnFingerprint: View
    private lateinit var btnConfirm: AppCompatButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isLockScreen = arguments?.getBoolean("islockscreen") ?: false
        // The elvis throws both when there are no arguments and when getArgumentWrapper yields
        // null, so this screen cannot open without a wrapper.
        val arg = arguments?.let { ArgumentBundles.getArgumentWrapper(it) }
            ?: throw IllegalArgumentException("ArgumentWrapper is mandatory")

        // The factory takes an Application, hence the cast of applicationContext; the !! throws if
        // the fragment has no context.
        val app = context!!.applicationContext as Application
        val factory = PasswordViewModelFactory(
            app,
            otpRepository(),
            otpCache(),
            arg,
            isLockScreen
        )
        // The provider is scoped to this fragment, so an existing PasswordViewModel is reused and
        // the factory runs only when none is stored yet.
        viewModel = ViewModelProvider(
            this,
            factory
        )[PasswordViewModel::class.java]

        // Binding comes first because the click and event handlers below read these lateinit
        // fields and would throw if they ran earlier.
        bindViews(view)
        setTextFromArguments()
        setupClickListeners()
        setupHeader(view)
        observeViewModel()

        // Called last, once the views, listeners and observers are all in place.
        viewModel.init()
    }


    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stop is issued before super.onStop, mirroring start after super.onStart.
        viewModel.stop()
        super.onStop()
    }

    // -------------------- helpers --------------------
    override fun invokeCheckBoxActionIfChecked() {
        // Forwards the base class's checkbox hook straight to the view model.
        viewModel.onCheckBoxAction()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard through the OTP input container; if the view or the container is
        // absent, nothing happens.
        view?.let { myView ->
            myView.findViewById<View?>(R.id.container_otp_sign_in_pass)?.let {
                ViewUtils.hideKeyboard(it)
            }
        }
    }

    private fun bindViews(view: View) {
        otpInput = view.findViewById(R.id.container_otp_sign_in_pass)
        tvText = view.findViewById(R.id.tv_otp_password_text_sign_in)
        tvErrorMessage = view.findViewById(R.id.tv_otp_password_error_sign_in)
        btnFingerprint = view.findViewById(R.id.btn_fingerprint_otp_password_sign_in)
        btnConfirm = view.findViewById(R.id.btn_otp_password_sign_in)
        // Fixes the input's guide at 45f and makes its bank logo invisible for this screen.
        otpInput.setGuide1ConstraintEnd(45f)
        ViewUtils.invisible(otpInput.bankLogoIv)
    }

    private fun setTextFromArguments() {
        // A missing "message" argument sets the text to null.
        tvText.text = arguments?.getString("message")
    }

    private fun setupClickListeners() {
        // Passes the input's edit text to the view model, then hides the keyboard from the
        // fragment's root view.
        btnConfirm.clicked {
            viewModel.submitPassword(otpInput.editText)
            view?.let { myView -> ViewUtils.hideKeyboard(myView) }
        }
        // Fingerprint auth starts only while the fragment has a context.
        btnFingerprint.clicked {
            context?.let { myContext ->
                FingerprintHelper.startFingerprintAuth(myContext)
            }
        }
    }

    private fun setupHeader(view: View) {
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.otp_label_pass)
        val infoButton = view.findViewById<View>(R.id.ib_info)
        ViewUtils.show(infoButton)
        val helpClickListener = HelpClickListener(infoButton)
        // The listener is built around the info button, and its method reference serves as the
        // click action.
        infoButton.clicked(helpClickListener::showHelpToast)
        view.findViewById<ImageButton>(R.id.ib_back).clicked {
            activity?.onBackPressed()
        }
    }

    private fun observeViewModel() {
        // Every stream is observed with viewLifecycleOwner, so observers go away with the view and
        // are added afresh when it is recreated, without duplicates.
        viewModel.backEvent().observe(viewLifecycleOwner) { navigateBackOnSuccess(it) }
        viewModel.navigationEvent().observe(viewLifecycleOwner) { navigateToPage(it) }
        viewModel.finishEvent().observe(viewLifecycleOwner) { finishOnSuccess(it) }
        viewModel.submitEvent().observe(viewLifecycleOwner) { submitAction(it) }
        viewModel.credentialsEvent().observe(viewLifecycleOwner) { onCredentialsAccepted(it) }
        // A true value from hideFingerprintEvent shows the fingerprint button; false or null
        // leaves its visibility unchanged.
        viewModel.hideFingerprintEvent().observe(viewLifecycleOwner) { showFingerprintButton(it) }
        viewModel.fingerprintErrorEvent().observe(viewLifecycleOwner) { showFingerprintError(it) }
        viewModel.invalidatedEvent().observe(viewLifecycleOwner) { showInvalidatedFingerprintDialog(it) }
        viewModel.wipedEvent().observe(viewLifecycleOwner) { onFingerprintWiped(it) }
        viewModel.wipeMessageEvent().observe(viewLifecycleOwner) { navigateToWipeDataMessage(it) }
        viewModel.firstPasswordEvent().observe(viewLifecycleOwner) { showFirstPasswordRequired(it) }
        viewModel.attemptsEvent().observe(viewLifecycleOwner) { showRemainingAttempts(it) }
    }

    private fun submitAction(it: Resource<ArgumentWrapper?>?) {
        // Only non-null argument data is handed to the shared view model; empty events are
        // ignored.
        it?.data?.also { args -> sharedViewModel().setArgumentData(args) }
    }

    private fun onCredentialsAccepted(it: Resource<Boolean>?) {
        // Only a true value dispatches by mode; false or null does nothing.
        it?.data
            ?.takeIf { it }
            ?.also { sharedViewModel().dispatchByMode() }
    }

    private fun showFingerprintButton(it: Resource<Boolean>?) {
        if (it?.data == true) {
            ViewUtils.show(btnFingerprint)
        }
    }

    private fun finishOnSuccess(it: Resource<Boolean>?) {
        // Only a true value finishes the hosting activity.
        it?.data
            ?.takeIf { it }
            ?.also { activity?.finish() }
    }

    // -------------------- Navigation handlers --------------------

    private fun navigateToPage(it: Resource<NavigationEvent?>?) {
        // The event's arguments are copied into a fresh bundle. If the view is gone, navController
        // is null and each navigate or pop below becomes a no-op.
        it?.data?.also { ev ->
            val args = Bundle()
            ArgumentBundles.putArgumentWrapper(args, ev.arguments)
            val navController = view?.let { myView -> myView.findNavController() }
            when (ev.page) {
                Page.Otps -> {
                    // When the helper reports that Otps is already the current destination, the
                    // stack is popped to it with inclusive false, which keeps it, instead of
                    // pushing a second copy.
                    if (NavigationHelper.isCurrentDestination(this, R.id.otpsFragment)) {
                        navController?.popBackStack(R.id.otpsFragment, false)
                    } else {
                        navController?.navigate(R.id.otpsFragment, args)
                    }
                }

                Page.RegisterPattern ->
                    navController?.navigate(R.id.registerPatternFragment, args)

                Page.RegisterPassword ->
                    navController?.navigate(R.id.registerPasswordFragment, args)

                Page.Settings -> {
                    // Same guard as Otps: an existing settings destination is popped to and kept
                    // rather than navigated to again.
                    if (NavigationHelper.isCurrentDestination(this, R.id.settingsFragment)) {
                        navController?.popBackStack(R.id.settingsFragment, false)
                    } else {
                        navController?.navigate(R.id.settingsFragment, args)
                    }
                }

                // Banks, like the register pages, always navigates; any other page falls to the
                // else branch and is ignored.
                Page.Banks ->
                    navController?.navigate(R.id.banksFragment, args)

                else -> Unit
            }
        }
    }

    private fun navigateBackOnSuccess(it: Resource<Boolean>?) {
        // On true the shared input and state are cleared before navigating up, so the previous
        // screen does not see stale values.
        it?.data?.takeIf { it }?.also {
            sharedViewModel().clearInput()
            sharedViewModel().clearState()
            view?.let { myView ->
                myView.findNavController().navigateUp()
            }
        }
    }

    private fun navigateToWipeDataMessage(it: Resource<Boolean>?) {
        // Uses the activity's nav host controller rather than this view's, and navigates without
        // arguments.
        if (it?.data == true) activity?.also { myActivity ->
            Navigation.findNavController(myActivity, R.id.nav_host_fragment)
                ?.navigate(R.id.wipeDataMessageFragment)
        }
    }

    // -------------------- Auth errors --------------------
    private fun showRemainingAttempts(data: Resource<Int?>?) {
        // With left = 2 the message shows 2. The input is cleared each time so the next attempt
        // starts empty.
        data?.data?.also { left ->
            if (ViewUtils.isVisible(tvErrorMessage)) {
                // Visibility is checked before show below, so the shake plays only when an earlier
                // error is already on screen.
                AnimationUtils.loadAnimation(context, R.anim.otp_shake).also(tvErrorMessage::startAnimation)
            }
            otpInput.clearEditText()
            ViewUtils.show(tvErrorMessage)
            tvErrorMessage.text =
                "رمز ورود صحیح نیست، فقط $left فرصت باقی\u200cمانده و در صورت اتمام فرصت\u200cها رمز\u200cهای پویا شما حذف خواهند شد."
        }
    }

    private fun showFirstPasswordRequired(it: Resource<Boolean>?) {
        it?.data
            ?.takeIf { it }
            ?.also {
                // Reuses the same error view as the attempts message and overwrites its text.
                ViewUtils.show(tvErrorMessage)
                tvErrorMessage.setText(R.string.otp_enter_first_password)
            }
    }

    // -------------------- Fingerprint alerts --------------------
    private fun showFingerprintError(data: Resource<Boolean?>?) {
        // Only a true value shows the short recognition error toast.
        data?.data
            ?.takeIf { it }
            ?.also {
                Toast.makeText(
                    context, getString(R.string.otp_error_in_fingerprint_recognition),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    private fun showInvalidatedFingerprintDialog(data: Resource<Boolean?>?) {
        data?.data
            ?.takeIf { it }
            ?.also {
                // The button is hidden before the dialog appears, so it stays gone after the user
                // confirms.
                ViewUtils.hide(btnFingerprint)
                AnnounceDialog.Companion().create(
                    "توجه",
                    "اثر انگشت شما پاک شده است و یا اثرانگشت جدیدی اضافه کرده\u200cاید. باید از تنظیمات مجددا اثر انگشت خود را ثبت نمایید",
                    "تایید", null, null, {}, null, null, null, null
                )
                    .show(childFragmentManager, "tag_dialog_invalidated_fingerprint")
            }
    }

    override fun onAction(announceDialog: AnnounceDialog, buttonId: Int): Boolean {
        // Returns false for every dialog and button.
        return false
    }

    private fun onFingerprintWiped(data: Resource<Boolean?>?) {
        data?.data
            ?.takeIf { it }
            ?.also {
                // A long toast reports the wipe, and the fingerprint button is then hidden.
                Toast.makeText(
                    context,
                    getString(R.string.otp_fingerprint_wiped),
                    Toast.LENGTH_LONG
                ).show()
                ViewUtils.hide(btnFingerprint)
            }
    }
}
