package ir.welvotra.android.obmemex.presentation.main.addcard

import app.addcard.ObmemexCardEnrollViewModel
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.CardInfoBinding
import app.dialog2.MessageDialog
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import ir.welvotra.android.obmemex.domain.model.ActivationMethodEnum
import ir.welvotra.android.obmemex.domain.model.GetCardInfoResponse
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import app.lifecycle3.EventObserver
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.obmemex.ObmemexWipeViewModel
import reflection.ClassResolver

/**
 * The card wallet's add-card page (the card list's add button opens it): the card's number,
 * expiry and CVV2 are enrolled in the TSP and a token is provisioned for the card; when the
 * issuer asks for an activation code the page hands the card to the confirm-code page.
 */
class ObmemexAddCardFragment : ObmemexAddCardBaseFragment ( LayoutIds.fragment_obmemex_add_card, true, false ),
    MessageDialog.ActionListener {

    @JvmField
    var navigation: ClassResolver? = null

    val enrollViewModel: ObmemexCardEnrollViewModel by viewModels()
    private val sharedViewModel: ObmemexWipeViewModel by activityViewModels()
    private var binding: CardInfoBinding? = null
    private var pendingAction: (() -> Unit)? = null

    fun showMessageDialog(message: String, title: String = getString(StringResources.ap_general_error), dialogType: Int = 2, tag: String? = null) {
        val dialog = MessageDialog.DialogFactory.build(
            type = dialogType,
            title = title,
            message = message,
            action1 = getString(StringResources.ap_general_confirm)
        )
        dialog.setActionListener(this)
        dialog.show(childFragmentManager, tag)
    }

    private fun onBackClicked() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onConfirmClicked(view: View) {
        val binding = binding ?: return
        // The fields are checked, then the card is enrolled (submitCard re-adds a card already stored).
        enrollViewModel.validateAndSubmit(
            binding.etCard.getEnteredCardNoWithoutSplitter(),
            binding.etExpireDate.getMonthEditText().text.toString(),
            binding.etExpireDate.getYearEditText().text.toString(),
            binding.etCvv2.text
        )
    }

    private fun onMessage(message: Any) {
        showMessageDialog(message.toString())
    }

    private fun onProgressChanged(isInProgress: Any) {
        binding?.loadingView.setVisibleOrGone(isInProgress == true)
    }

    /**
     * The SDK session is not signed in: the wallet's stored token signs it in, then the step is
     * run again; without it the user is asked to sign in again.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onSessionNeeded(action: Any) {
        if (sharedViewModel.loginWithStoredToken().isSuccess) {
            (action as () -> Unit)()
        } else {
            pendingAction = action as () -> Unit
            showMessageDialog(
                getString(StringResources.ap_obmemex_re_login_and_re_encrypt_message),
                getString(StringResources.ap_obmemex_verification_title), 9, "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE"
            )
        }
    }

    private fun onCardInfo(info: Any) {
        (info as? GetCardInfoResponse)?.cardNumber?.let { binding?.etCard?.text = it }
    }

    private fun onTermsToAccept(terms: Any) {
        TermsAndConditionsSheet.newInstance(terms.toString()).apply {
            setCallbacks({ enrollViewModel.submitCvv(this@ObmemexAddCardFragment.binding?.etCvv2?.text ?: "") }, {})
        }.show(childFragmentManager, "TAG_TERMS_AND_CONDITIONS")
    }

    @Suppress("UNCHECKED_CAST")
    private fun onActivationMethods(methods: Any) {
        ActivationMethodSheet.newInstance(methods as List<ActivationMethodEnum>).apply {
            setOnItemSelectedListener { enrollViewModel.selectActivationMethod(it) }
        }.show(childFragmentManager, "TAG_ACTIVATION_METHOD")
    }

    /** A card that needs no activation is added: back to the card list. */
    private fun onProvisionDone(unit: Any) {
        findNavController().popBackStack(ViewIds.obmemexMainFragment, false)
    }

    /** The activation code was sent: the confirm-code page takes the card over. */
    private fun onEnrollDone(unit: Any) {
        sharedViewModel.cardDetails = enrollViewModel.selectedMethod
        sharedViewModel.syncKey = enrollViewModel.pan
        sharedViewModel.cardStatus = enrollViewModel.provisionedToken
        findNavController().navigate(ViewIds.action_obmemexAddCardFragment_to_obmemexAddCardConfirmCodeFragment)
    }

    private fun reloginAndRetry() {
        (activity as ObmemexActivity).bindPasswordCallbacks({ success, _ ->
            if (success) pendingAction?.invoke()
        }, { isLoading -> binding?.loadingView.setVisibleOrGone(isLoading) })
    }

    override fun bindViews(view: View) {
        binding = CardInfoBinding.bind(view)

        setupApToolbar(view, ViewIds.toolbar, StringResources.ap_obmemex_add_card_btn_text, activity as? ObmemexActivity, ::onBackClicked)

        binding?.btnConfirm.setSafeClickListener(::onConfirmClicked)

        // The card list hands over the app's own card number, whose card is then filled in.
        arguments?.getString("EXTRA_AP_CARD_NUMBER")?.let { enrollViewModel.fetchCardInfo(it) }
    }

    override fun onLayoutComplete() {
        enrollViewModel.errorMessageLiveData.observe(viewLifecycleOwner, EventObserver ( ::onMessage ))
        enrollViewModel.duplicatePanMessageLiveData.observe(viewLifecycleOwner, EventObserver ( ::onMessage ))
        enrollViewModel.loadingLiveData.observe(viewLifecycleOwner, EventObserver ( ::onMessage ))
        enrollViewModel.progressLiveData.observe(viewLifecycleOwner, EventObserver ( ::onProgressChanged ))
        enrollViewModel.dialogLiveData.observe(viewLifecycleOwner, EventObserver ( ::onSessionNeeded ))
        enrollViewModel.cardInfoLiveData.observe(viewLifecycleOwner, EventObserver ( ::onCardInfo ))
        enrollViewModel.enrolledPanLiveData.observe(viewLifecycleOwner, EventObserver ( ::onTermsToAccept ))
        enrollViewModel.activationMethodsLiveData.observe(viewLifecycleOwner, EventObserver ( ::onActivationMethods ))
        enrollViewModel.provisionDoneLiveData.observe(viewLifecycleOwner, EventObserver ( ::onProvisionDone ))
        enrollViewModel.enrollDoneLiveData.observe(viewLifecycleOwner, EventObserver ( ::onEnrollDone ))
    }

    override fun shouldFinishOnBack(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onActionSelected ( dialog: MessageDialog, actionId: Int ): Boolean {
        if ( actionId == ViewIds.dialogAction1Btn && dialog.tag == "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE" ) {
            reloginAndRetry()
        }
        return true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
