/*
 * Shows a screen where the user types a new password twice and hands both values to
 * RegisterCredentialViewModel, which decides what happens next. onViewCreated builds the view
 * model from a required ArgumentWrapper, then sets up the title and back button, the views, the
 * click handler and the observers. The fragment responds to one-shot view-model events: it toggles
 * a progress layout, shows or shakes an error, clears the inputs, opens a success bottom sheet, or
 * goes back to the banks or settings page.
 */
package ir.welvotra.android.core.otp.credential.register.password

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.BaseFragment
import ir.welvotra.android.core.otp.NavigationUtils
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.credential.register.RegisterCredentialViewModelFactory
import ir.welvotra.android.core.ui.extensions.gone
import ir.welvotra.android.core.ui.extensions.hideKeyboard
import ir.welvotra.android.core.ui.extensions.invisible
import ir.welvotra.android.core.ui.extensions.isVisible
import ir.welvotra.android.core.ui.extensions.onClick
import ir.welvotra.android.core.ui.extensions.visible
import ir.welvotra.android.core.ui.extensions.visibleOrGone
import ir.welvotra.android.core.otp.credential.register.RegisterCredentialViewModel
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.widgets.OtpInput
import ir.welvotra.android.core.otp.widgets.`OtpInput$Companion$EnumEditTextType` as EnumEditTextType

class RegisterPasswordFragment : BaseFragment(R.layout.otp_fragment_register_password) {

    private lateinit var tvError: TextView
    private lateinit var tvOtpPasswordText: TextView
    private lateinit var otpInputFirstPass: OtpInput
    private lateinit var otpInputRetypePass: OtpInput
    private lateinit var btnConformPass: AppCompatButton

    /**
     * Assigned in onViewCreated; reading it earlier throws, because it is lateinit.
     */
    lateinit var viewModel: RegisterCredentialViewModel
    private lateinit var argumentWrapper: ArgumentWrapper

    /**
     * Both inputs get the same setup apart from label and hint: masked password entry with the
     * bank logo hidden.
     */
    fun bindViews(view: View) {
        tvError = view.findViewById(R.id.tv_error_password)
        tvOtpPasswordText = view.findViewById(R.id.tv_otp_password_text)
        otpInputFirstPass = view.findViewById(R.id.container_otp_first_pass)
        otpInputRetypePass = view.findViewById(R.id.container_otp_retype_pass)
        btnConformPass = view.findViewById(R.id.btn_otp_create_password)

        otpInputFirstPass.setInnerLabelText(view.context.getString(R.string.otp_label_pass))
        otpInputFirstPass.setInnerEditTextHint(view.context.getString(R.string.otp_enter_first_password))
        otpInputFirstPass.setInnerEditInputType(EnumEditTextType.PASSWORD)
        otpInputFirstPass.bankLogoIv.gone()

        otpInputRetypePass.setInnerLabelText(view.context.getString(R.string.otp_label_repeat_pass))
        otpInputRetypePass.setInnerEditTextHint(view.context.getString(R.string.otp_enter_repeat_password))
        otpInputRetypePass.setInnerEditInputType(EnumEditTextType.PASSWORD)
        otpInputRetypePass.bankLogoIv.gone()
    }

    /**
     * The text is read when the button is clicked, and the check that the two entries match is
     * left to the view model.
     */
    fun setupConfirmButton() {
        btnConformPass.onClick {
            it.hideKeyboard()
            viewModel.submitPasswords(
                otpInputFirstPass.getInnerEditText(),
                otpInputRetypePass.getInnerEditText()
            )
        }
    }

    fun observeViewModel() {
        viewModel.inputCleared.observe(viewLifecycleOwner) {
            // contentIfHandledOrReturnNull lets each event be consumed once, so a replayed value
            // does not act twice; the event's Boolean is passed straight to visibleOrGone on the
            // progress layout.
            it?.contentIfHandledOrReturnNull()?.apply {
                view?.findViewById<View>(R.id.lyt_progress)?.visibleOrGone(this)
            }
        }

        viewModel.credentialSaved.observe(viewLifecycleOwner) {
            // The controller is looked up before the event is consumed, so if the view is gone the
            // event is still used up and no navigation happens.
            val navController = view?.let { Navigation.findNavController(it) }
            it?.contentIfHandledOrReturnNull()?.apply {
                if (this && navController != null) {
                    // The fragment's own arguments are forwarded unchanged to the bottom sheet.
                    navController.navigate(
                        R.id.successfulRegisterCredentialBottomSheet,
                        arguments
                    )
                }
            }
        }

        viewModel.navigate.observe(viewLifecycleOwner) {
            it?.contentIfHandledOrReturnNull()?.apply {
                val bundle = Bundle()
                ArgumentBundles.putArgumentWrapper(bundle, arguments)
                val navController = view?.let { Navigation.findNavController(it) }
                // Return to the page if it is already in the back stack, otherwise open it
                when (page) {
                    Page.Banks -> {
                        // popBackStack with inclusive false returns to the existing banks entry
                        // and keeps it on top, rather than stacking a duplicate.
                        if (NavigationUtils.isInBackStack(this@RegisterPasswordFragment, R.id.banksFragment))
                            navController?.popBackStack(R.id.banksFragment, false)
                        else
                            navController?.navigate(R.id.banksFragment, bundle)
                    }
                    Page.Settings -> {
                        if (NavigationUtils.isInBackStack(this@RegisterPasswordFragment, R.id.settingsFragment))
                            navController?.popBackStack(R.id.settingsFragment, false)
                        else
                            navController?.navigate(R.id.settingsFragment, bundle)
                    }
                    else -> Unit
                }
            }
        }

        viewModel.errorCode.observe(viewLifecycleOwner) {
            it?.contentIfHandledOrReturnNull()?.let { errorCode ->
                // Shake the error when it is already shown
                if (tvError.isVisible()) {
                    val animShake: Animation =
                        AnimationUtils.loadAnimation(context, R.anim.otp_shake)
                    tvError.startAnimation(animShake)
                }
                tvError.visible()
                tvError.setText(errorCode)
            }
        }

        viewModel.passwordValid.observe(viewLifecycleOwner) {
            it?.contentIfHandledOrReturnNull()?.apply {
                // A false value leaves both fields as typed.
                if (this) {
                    otpInputFirstPass.clearEditText()
                    otpInputRetypePass.clearEditText()
                }
            }
        }

        viewModel.patternSet.observe(viewLifecycleOwner) {
            it?.contentIfHandledOrReturnNull()?.apply {
                if (this) {
                    // invisible rather than gone keeps the error's space in the layout, so the
                    // form below does not shift.
                    tvError.invisible()
                }
            }
        }
    }

    fun setupBackButton(view: View) {
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.otp_create_password_title)
        view.findViewById<ImageButton>(R.id.ib_back).onClick {
            activity?.onBackPressed()
        }
    }

    /**
     * The view model's answer comes back through the navigate event handled in observeViewModel.
     */
    override fun navigateToNextPage() {
        viewModel.openNextPage()
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard when the screen pauses, using the first input's container as
        // the anchor view.
        view?.findViewById<View>(R.id.container_otp_first_pass)?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments make view creation fail at once instead of leaving argumentWrapper
        // unset.
        argumentWrapper = arguments?.let { ArgumentBundles.getArgumentWrapper(it) }
            ?: throw IllegalArgumentException("ArgumentWrapper is mandatory")
        val application = context!!.applicationContext as Application
        val factory = RegisterCredentialViewModelFactory(
            application,
            otpRepository(),
            otpCache(),
            argumentWrapper
        )
        // The provider is scoped to this fragment, so the same view model is returned again when
        // the view is recreated.
        viewModel = ViewModelProvider(this, factory).get(RegisterCredentialViewModel::class.java)

        // The view model must exist before the click handler and observers are set up, and
        // bindViews must run before setupConfirmButton, which uses btnConformPass.
        setupBackButton(view)
        bindViews(view)
        setupConfirmButton()
        observeViewModel()
    }
}
