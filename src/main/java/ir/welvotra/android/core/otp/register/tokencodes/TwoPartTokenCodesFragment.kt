/*
 * Collects a card activation token entered in two parts and hands both parts to
 * TokenCodesViewModel. onViewCreated requires an ArgumentWrapper with a bank in the fragment
 * arguments. It then builds the view model through TokenCodesViewModelFactory, sets up the
 * toolbar, both inputs and the PIN2 switch, and subscribes to the view model's streams. The switch
 * selects CARD_PIN1 or CARD_PIN2, and the activate button checks that neither part is blank before
 * calling submit. Navigation events coming back from the view model pop or push destinations on
 * the nav controller.
 */
package ir.welvotra.android.core.otp.register.tokencodes

import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import ir.welvotra.android.core.otp.models.OtpType
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.widgets.OtpInput
import ir.welvotra.android.core.otp.BaseFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.NavigationUtils
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.widgets.`OtpInput$Companion$EnumEditTextType` as EnumEditTextType
import ir.welvotra.android.core.ui.extensions.gone
import ir.welvotra.android.core.ui.extensions.hideKeyboard
import ir.welvotra.android.core.ui.extensions.onClick as setClickListener
import extensions.setVisible as showProgress
import ir.welvotra.android.core.ui.extensions.visible

class TwoPartTokenCodesFragment : BaseFragment(R.layout.otp_fragment_two_part_token_codes) {

    private lateinit var viewModel: TokenCodesViewModel

    private lateinit var tokenPart1: OtpInput
    private lateinit var tokenPart2: OtpInput

    private lateinit var btnActivateCard: AppCompatButton
    private lateinit var tvErrorMessage: TextView
    private lateinit var swPin2: Switch
    private lateinit var btnHelpMeli:View

    lateinit var argumentWrapper: ArgumentWrapper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast when the arguments are missing or hold no wrapper. The factory and
        // initPin2Switch both read this field, so it must be assigned before either runs.
        argumentWrapper = arguments?.let { ArgumentBundles.getArgumentWrapper(it) } ?: throw IllegalArgumentException("ArgumentWrapper must be non null")

        if (argumentWrapper.bank == null) throw IllegalArgumentException("Bank must be non null")

        val app = context!!.applicationContext as Application
        val otpRepository = otpRepository()
        val tokenRepository = otpRepository()
        val factory = TokenCodesViewModelFactory(app, otpRepository, tokenRepository, argumentWrapper)
        // Keyed to this fragment, so the same view model instance is returned across configuration
        // changes while the fragment lives.
        viewModel = ViewModelProvider(this, factory).get(TokenCodesViewModel::class.java)

        initToolbar(view)
        // Must run after viewModel is assigned, because initPin2Switch calls setOtpType, and
        // before the click listener below, because it assigns btnActivateCard.
        initViews(view)

        btnActivateCard.setOnClickListener { onActivateClick(it) }

        observeViewModel()
    }

    /**
     * Hides the soft keyboard through the second token input when the fragment pauses; nothing
     * happens if the view is already gone.
     */
    override fun onPause() {
        super.onPause()

        //hide keyboard

        view?.findViewById<View>(R.id.ed_otp_token2)?.let { it.hideKeyboard() }
    }

    private fun initViews(view: View) {
        tokenPart1 = view.findViewById(R.id.ed_otp_token1)
        tokenPart2 = view.findViewById(R.id.ed_otp_token2)
        with(tokenPart1){
            setInnerLabelText("بخش اول")
            bankLogoIv.gone()
            setGuide1ConstraintEnd(70.0f)
            // The first part takes numeric input only, while the second part below takes free
            // text.
            setInnerEditInputType(EnumEditTextType.NUMBER)
        }
        with(tokenPart2){
            setInnerLabelText("بخش دوم")
            bankLogoIv.gone()
            setGuide1ConstraintEnd(70.0f)
            setInnerEditInputType(EnumEditTextType.TEXT)
            // The second part becomes a multi-line box: its root fills the parent, and a zero
            // width and height let the edit text size itself from its constraints; text is
            // anchored to the top centre.
            editText.isSingleLine = false

            root.layoutParams = root.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            editText.layoutParams = editText.layoutParams.apply {
                width = 0
                height = 0
            }
            editText.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

            val params = labelText.layoutParams as ConstraintLayout.LayoutParams
            // Places the label near the top and at the start of its constraint range; reassigning
            // layoutParams applies the change.
            params.verticalBias = 0.029f
            params.horizontalBias = 0.0f
            labelText.layoutParams = params


        }


        tokenPart2 = view.findViewById(R.id.ed_otp_token2)
        tvErrorMessage = view.findViewById(R.id.ed_otp_token_error_message)
        btnActivateCard = view.findViewById(R.id.btn_activation_card)
        btnHelpMeli = view.findViewById(R.id.btn_otp_help_meli)
        initPin2Switch(view)
    }

    private fun initPin2Switch(view: View) {
        swPin2 = view.findViewById(R.id.sw_pin2)

        // When PIN2 is available, the view model starts on CARD_PIN2 and the switch is shown.
        // Otherwise the switch is hidden and no type is set here.
        if (argumentWrapper.isPin2Available) {
            viewModel.setOtpType(OtpType.CARD_PIN2)
            swPin2.visible()
        } else
            swPin2.gone()

        swPin2.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setOtpType(if (isChecked) OtpType.CARD_PIN2 else OtpType.CARD_PIN1)

        }
    }

    private fun initToolbar(view: View) {
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.otp_card_activation)
        val backButton = view.findViewById<ImageButton>(R.id.ib_back)
        backButton.setClickListener {
            // Delegates to the activity's normal back handling.
            activity?.onBackPressed()
        }
    }

    private fun observeViewModel() {
        viewModel.loading().observe(viewLifecycleOwner, Observer {
            // Content that is null or not a Boolean is ignored, so the progress layout keeps its
            // current visibility.
            val isLoading = it?.getContent() as? Boolean
            isLoading?.let {
                view?.findViewById<View>(R.id.lyt_progress)?.run {
                    showProgress(it)
                }
            }
        })
        viewModel.navigation().observe(viewLifecycleOwner, Observer {
            // Only NavigationEvent content is acted on.
            val event = it?.getContent() as? NavigationEvent ?: return@Observer
            val newBundle = Bundle()
            // This bundle is used only when otpsFragment is pushed as a new destination.
            ArgumentBundles.putArgumentWrapper(newBundle, (event.arguments))

            val navController = view?.let { it1 -> Navigation.findNavController(it1) }

            when (event.page) {
                Page.Otps -> {
                    // If otpsFragment is already on the back stack, the stack pops back to it and
                    // keeps it (inclusive false) instead of pushing a second copy.
                    if (NavigationUtils.isInBackStack(this@TwoPartTokenCodesFragment, R.id.otpsFragment)) {
                        navController?.popBackStack(R.id.otpsFragment, false)
                    } else
                        navController?.navigate(R.id.otpsFragment, newBundle)
                }
                Page.SelectCard -> {
                    // Returns to selectCardFragment without removing it; any other page is
                    // ignored.
                    navController?.popBackStack(R.id.selectCardFragment, false)
                }
                else -> Unit
            }
        })

        viewModel.otpTrack().observe(viewLifecycleOwner, Observer {
            val otpTrack = it?.getContent() as? OtpTrack ?: return@Observer
            // Passes each OtpTrack to the view model returned by getViewModel().
            getViewModel().onOtpTrackReceived(otpTrack)
        })

        viewModel.nextPage().observe(viewLifecycleOwner, Observer {
            // Only ArgumentWrapper content reaches setArgumentData.
            val argumentWrapper = it?.getContent() as? ArgumentWrapper ?: return@Observer

            // Navigate
            getViewModel().setArgumentData(argumentWrapper)


        })

    }

    /**
     * Touches the lateinit viewModel, so calling this before onViewCreated throws.
     */
    fun resetState() {
        viewModel.reset()
    }

    // region: Click Events
    fun onActivateClick(v: View) {
        // The first part is checked first. If both parts are blank, only the first-part toast
        // appears. A value of only spaces counts as blank.
        if (tokenPart1.text.isBlank()) {
            Toast.makeText(context, "بخش اول وارد نشده است", Toast.LENGTH_SHORT).show()
            return
        }
        if (tokenPart2.text.isBlank()) {
            Toast.makeText(context, "بخش دوم وارد نشده است", Toast.LENGTH_SHORT).show()
            return
        }
        view?.let { it.hideKeyboard() }
        // The text is submitted as typed, without trimming.
        viewModel.submit(tokenPart1.text, tokenPart2.text)
    }
    // endregion
}
