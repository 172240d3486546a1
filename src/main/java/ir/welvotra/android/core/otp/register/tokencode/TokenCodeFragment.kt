/*
 * Shows a card-activation screen that reads an activation code and hands it to TokenViewModel,
 * then reacts to what the view model publishes. onViewCreated requires the argument bundle and its
 * bank, builds the view model from the app context, the repository, the cache and those arguments,
 * then wires the views, the observers and the activate button. The view model must exist before
 * initViews runs, because the PIN2 switch setup already calls it. Navigation, the loading
 * indicator and two feedback results come back as LiveData events observed for the view's
 * lifetime.
 */
package ir.welvotra.android.core.otp.register.tokencode

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import ir.welvotra.android.core.otp.BaseFragment
import ir.welvotra.android.core.otp.NavigationUtils as NavigationHelper
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.addArgs
import ir.welvotra.android.core.otp.models.OtpType
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.viewmodel.token.TokenViewModel
import ir.welvotra.android.core.otp.viewmodel.token.TokenViewModelFactory
import ir.welvotra.android.core.otp.widgets.OtpInput
import ir.welvotra.android.core.otp.widgets.`OtpInput$Companion$EnumEditTextType` as EnumEditTextType
import ir.welvotra.android.core.ui.extensions.hide
import ir.welvotra.android.core.ui.extensions.hideKeyboard
import ir.welvotra.android.core.ui.extensions.setOnClickAction
import extensions.setVisible
import ir.welvotra.android.core.ui.extensions.show

class TokenCodeFragment : BaseFragment(R.layout.otp_fragment_token_code) {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var argumentWrapper: ArgumentWrapper

    //views
    private lateinit var otpInputTokenCode: OtpInput
    private lateinit var btnActivateCard: AppCompatButton
    private lateinit var errorMessageText: TextView
    private lateinit var progressLayout: View
    private lateinit var viewModel: TokenViewModel
    private lateinit var swPin2: Switch
    private lateinit var helpButton: View


    /**
     * Delegates straight to the view model, so calling it before onViewCreated has run throws,
     * since viewModel is still unassigned.
     */
    fun onRefresh() {
        viewModel.refresh()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments and a bundle without a wrapper both end here with
        // IllegalArgumentException, so the screen cannot open without them.
        argumentWrapper = arguments?.let { ArgumentBundles.getArgumentWrapper(it) }
            ?: throw IllegalArgumentException("ArgumentWrapper must be non null")

        if (argumentWrapper.bank == null) {
            throw IllegalArgumentException("Bank must be non null")
        }

        // ViewModelProvider keyed on this fragment returns an existing TokenViewModel when one is
        // already stored, so the factory and its argumentWrapper are only used the first time.
        TokenViewModelFactory(
            context!!.applicationContext as Application,
            otpRepository(),
            otpCache(),
            argumentWrapper
        ).also { viewModel = ViewModelProvider(this, it).get(TokenViewModel::class.java) }


        // Order matters: setupPin2Switch inside initViews calls viewModel, and btnActivateCard is
        // only assigned in initViews, before the click listener below uses it.
        setupToolbar(view)
        initViews(view)
        observeViewModel()


        btnActivateCard.setOnClickListener(this::onActivateClicked)
    }

    override fun onPause() {
        super.onPause()
        // The lookup is null-safe because the view may already be gone when the fragment pauses.
        view?.findViewById<View>(R.id.otpinput_token)?.run { hideKeyboard() }
    }

    private fun setupToolbar(v: View) {
        v.findViewById<TextView>(R.id.tv_title).setText(R.string.otp_card_activation)

        v.findViewById<ImageButton>(R.id.ib_back).setOnClickAction {
            activity?.onBackPressed()
        }
    }

    /* initializations of views */
    private fun initViews(view: View) {
        otpInputTokenCode = view.findViewById(R.id.otpinput_token)
        otpInputTokenCode.setInnerLabelText("کد فعال سازی")
        otpInputTokenCode.bankLogoIv.hide()
        otpInputTokenCode.setGuide1ConstraintEnd(70f)
        otpInputTokenCode.setInnerEditInputType(EnumEditTextType.NUMBER)

        errorMessageText = view.findViewById(R.id.tv_otp_meli_registration_error_msg)
        btnActivateCard = view.findViewById(R.id.btn_activate)
        progressLayout = view.findViewById(R.id.lyt_progress)
        helpButton = view.findViewById(R.id.btn_otp_help_meli)

        setupPin2Switch(view)
    }

    private fun setupPin2Switch(view: View) {
        swPin2 = view.findViewById(R.id.sw_pin2)
        // When PIN2 is enabled the type is set to CARD_PIN2 at once; otherwise nothing is set here
        // and the hidden switch never fires.
        if (argumentWrapper.isPin2Enabled) {
            viewModel.setOtpType(OtpType.CARD_PIN2)
            swPin2.show()
        } else {
            swPin2.hide()
        }
        // Attached after the initial setOtpType call, so only later user toggles reach it: checked
        // selects CARD_PIN2, unchecked CARD_PIN1.
        swPin2.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setOtpType(if (isChecked) OtpType.CARD_PIN2 else OtpType.CARD_PIN1)
        }
    }


    private fun observeViewModel() {
        // Events without data are ignored, and navController is null once the view is gone, so no
        // navigation happens then.
        viewModel.navigationResult().observe(viewLifecycleOwner) { event ->
            event?.data?.let { result ->
                val args = Bundle().apply {
                    addArgs(result.arguments)
                }
                val navController = view?.let { Navigation.findNavController(it) }
                when (result.page) {
                    // Pops back to banksFragment and keeps it on top; the args bundle is not used
                    // on this path.
                    Page.Banks -> navController?.popBackStack(R.id.banksFragment, false)
                    Page.Otps -> {
                        // Reuses an existing otpsFragment entry by popping to it; only when none
                        // is in the back stack does it navigate there with the result's arguments.
                        if (NavigationHelper.isInBackStack(this@TokenCodeFragment, R.id.otpsFragment)) {
                            navController?.popBackStack(R.id.otpsFragment, false)
                        } else {
                            navController?.navigate(R.id.otpsFragment, args)
                        }
                    }
                    else -> {}
                }

            }
        }

        // Looks the progress view up by id on each event, so it follows the current view.
        viewModel.loading().observe(viewLifecycleOwner) {
            it?.data?.let { isLoading ->
                view?.findViewById<View>(R.id.lyt_progress)?.setVisible(isLoading)
            }
        }
        // Passes each page result back into the view model returned by getViewModel(), and
        // argumentResult below does the same with its wrapper.
        viewModel.pageResult().observe(viewLifecycleOwner) {
            it?.data?.let { result ->
                getViewModel().onOtpTrackReceived(result)
            }
        }
        viewModel.argumentResult().observe(viewLifecycleOwner) {
            it?.data?.let { wrapper ->
                getViewModel().setArgumentData(wrapper)
            }
        }
    }

    private fun onActivateClicked(v: View?) {
        // isBlank also rejects whitespace-only input, which shows a short toast and skips
        // activation.
        if (otpInputTokenCode.text.isBlank()) {
            Toast.makeText(
                context,
                "کد وارد نشده است",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The keyboard is hidden before the request starts, so it does not cover the progress
        // layout.
        view?.run { hideKeyboard() }
        viewModel.activate(otpInputTokenCode.text)
    }

}
