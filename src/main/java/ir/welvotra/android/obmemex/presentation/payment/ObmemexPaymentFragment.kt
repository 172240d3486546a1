/*
 * Runs an NFC card-payment screen: it binds the layout, starts the payment in the view model from
 * the fragment arguments, and mirrors the view model's LiveData onto views and message dialogs.
 * Any action that needs NFC first goes through the host activity's check. Dialog button presses
 * come back through onDialogAction, where the dialog tag decides whether to retry, open settings
 * or go back. A child-fragment attach listener, registered in onAttach and removed in onDetach,
 * connects each dialog to this fragment. onStart and onStop switch the host APDU service on and
 * off, and the startOnResume flag restarts the payment when the screen returns.
 */
package ir.welvotra.android.obmemex.presentation.payment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import databinding.KahrobaPaymentBinding
import dialogs.AlertDialogFragment as MessageDialog
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.service.ObmemexHostApduService
import kahrobapayment.BaseFragment
import kahrobapayment.ObmemexPaymentViewModel
import com.dorlerio.aspardproject.app.R
import app.ui.extensions.gone as hide
import app.ui.extensions.setClickAction as setOnClick
import app.ui.extensions.setVisibleOrGone as setVisible
import app.ui.extensions.show

internal class ObmemexPaymentFragment :
    BaseFragment(R.layout.fragment_obmemex_payment, hideBottomNav = true),
    MessageDialog.Listener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every access goes through ?. and a
     * callback that arrives after the view is gone updates nothing.
     */
    private var binding: KahrobaPaymentBinding? = null
    private val viewModel by viewModels<ObmemexPaymentViewModel>()

    /**
     * Each MessageDialog attached to the child manager reports its buttons to onDialogAction. Any
     * other child fragment is ignored.
     */
    private val childAttachListener = FragmentOnAttachListener { fragmentManager, fragment ->
        when (fragment) {
            is MessageDialog -> fragment.setListener(this)
        }
    }

    override fun onViewCreated(view: View) {
        binding = KahrobaPaymentBinding.bind(view)

        setupToolbar(
            view = view,
            toolbarId = R.id.toolbar,
            titleRes = R.string.ap_obmemex_payment_page_title,
            activity = activity as? ObmemexActivity,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )

        // The view model's onSuccess runs only after the NFC check reports NFC as available.
        binding?.payButton.setOnClick {
            runWithNfcCheck {
                viewModel.onSuccess()
            }
        }

        // Starts the payment right away, then clears startOnResume so that the onStart following
        // view creation does not start it a second time.
        startPayment(arguments)
        viewModel.startOnResume.set(false)
    }

    override fun observeData() {
        viewModel.title.observe(viewLifecycleOwner) {
            binding?.titleText?.setText(it)
        }

        // Uses tag tagPaymentResultMessage, so confirming this dialog leaves the screen through
        // onDialogAction.
        viewModel.paymentResult.observe(viewLifecycleOwner) {
            showResultDialog(
                message = it,
                title = getString(R.string.ap_general_payment),
                dialogType = 3,
                tag = "tagPaymentResultMessage"
            )
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding?.loadingView?.setVisible(it)
        }

        viewModel.statusMessage.observe(viewLifecycleOwner) {
            // A non-empty message switches to message mode, showing the message and the pay button
            // and hiding the title, subtitle and detail. Null or empty restores the normal layout.
            if (it.isNullOrEmpty().not()) {
                binding?.messageText?.setText(it)
                binding?.messageText.show()
                binding?.payButton.show()
                binding?.subtitleText.hide()
                binding?.titleText.hide()
                binding?.detailText.hide()
            } else {
                binding?.messageText.hide()
                binding?.payButton.hide()
                binding?.subtitleText.show()
                binding?.titleText.show()
                binding?.detailText.show()
            }
        }

        viewModel.cardInfo.observe(viewLifecycleOwner) {
            if (it == null) {
                showResultDialog(
                    message = getString(R.string.ap_general_error_processing_data),
                    tag = "tagCardInfoIsNullError"
                )
            } else {
                // A resource id of 0 means there is no icon or background, so the layout's
                // defaults stay in place.
                if (it.iconRes != 0)
                    binding?.cardIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), it.iconRes))

                if (it.backgroundRes != 0)
                    binding?.cardBackground?.setBackgroundResource(it.backgroundRes)

                binding?.cardNameText?.setText(getString(it.nameRes))
                binding?.cardNumberText?.setText(it.number)
            }
        }

        // The view model can queue work that needs NFC, and that work passes through the same
        // availability check as the pay button.
        viewModel.pendingAction.observe(viewLifecycleOwner) { action ->
            runWithNfcCheck(action)
        }

        // The dialog tags set here are matched in onDialogAction to retry the payment or to go
        // back.
        viewModel.nfcNotEnabledMessage.observe(viewLifecycleOwner) { msg ->
            showDialog(
                message = msg,
                confirmBtnText = getString(R.string.ap_general_retry),
                tag = "tagNfcNotEnabledMessage"
            )
        }

        viewModel.appNotDefaultMessage.observe(viewLifecycleOwner) { msg ->
            showDialog(
                message = msg,
                confirmBtnText = getString(R.string.ap_general_setting),
                tag = "tagAppNotDefaultNfcMessage"
            )
        }
    }

    /**
     * Reports the back action as handled after popping this destination.
     */
    override fun navigateBack(): Boolean {
        findNavController().popBackStack()
        return true
    }

    /**
     * Every retry passes in the fragment's own arguments, so a restart reuses the original payment
     * data.
     */
    fun startPayment(bundle: Bundle?) {
        viewModel.startPayment(
            context = requireContext(),
            bundle = bundle
        )
    }

    /**
     * The host must be ObmemexActivity, or the cast throws. If NFC is unavailable and no message
     * comes back, the action is dropped without any feedback.
     */
    fun runWithNfcCheck(action: () -> Unit) {
        (activity as ObmemexActivity).checkNfc(
            action = { isAvailable: Boolean, errorMessage: String? ->
                if (isAvailable) {
                    action()
                } else if (errorMessage != null) {
                    showResultDialog(errorMessage)
                }
            },
            loadingState = { isLoading: Boolean ->
                binding?.loadingView?.setVisible(isLoading)
            }
        )
    }

    /**
     * Shows one confirm button, with an error title and type 2 by default. With a null tag, no
     * branch in onDialogAction matches.
     */
    fun showResultDialog(
        message: String,
        title: String = getString(R.string.ap_general_error),
        dialogType: Int = 2,
        tag: String? = null
    ) {
        val dialog = MessageDialog.create(
            type = dialogType,
            title = title,
            message = message,
            action1 = getString(R.string.ap_general_confirm)
        )
        dialog.show(childFragmentManager, tag)
    }

    /**
     * Shows confirm and cancel buttons. The confirm button maps to dialogAction1Btn and the cancel
     * button to dialogAction2Btn in onDialogAction.
     */
    private fun showDialog(
        message: String,
        title: String = requireContext().getString(R.string.ap_general_attention),
        dialogType: Int = 3,
        confirmBtnText: String = requireContext().getString(R.string.ap_general_confirm),
        cancelBtnText: String = requireContext().getString(R.string.ap_general_cancel),
        tag: String? = null,
        dialogData: Bundle? = null
    ) {
        val dialog = MessageDialog.create(
            type = dialogType,
            title = title,
            message = message,
            action1 = confirmBtnText,
            action2 = cancelBtnText
        )
        // dialogData is stored only if the created dialog already has an arguments bundle.
        // Otherwise it is dropped without notice.
        if (dialogData != null)
            dialog.arguments?.putParcelable("args_data", dialogData)

        dialog.show(childFragmentManager, tag)
    }

    override fun onDialogAction(dialog: MessageDialog, actionId: Int): Boolean {
        if (actionId == R.id.dialogAction1Btn) {
            when (dialog.tag) {
                "tagAppNotDefaultNfcMessage" -> {
                    // If the user has made the app the default meanwhile, the payment is retried.
                    // Otherwise the NFC settings screen opens.
                    if (viewModel.isDefaultNfcApp(requireContext())) {
                        startPayment(arguments)
                    } else {
                        viewModel.openNfcSettings(requireContext())
                    }
                }

                "tagNfcNotEnabledMessage" -> {
                    startPayment(arguments)
                }
                "tagPaymentResultMessage", "tagCardInfoIsNullError" -> {
                    // Confirming a payment result or a card-data error closes the screen.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        } else if (actionId == R.id.dialogAction2Btn) {
            when (dialog.tag) {
                "tagAppNotDefaultNfcMessage", "tagNfcNotEnabledMessage" -> {
                    // Cancelling either NFC prompt leaves the screen instead of retrying.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }

        // Returns true for every action, including tags that no branch matches.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(childAttachListener)
    }

    override fun onDestroyView() {
        // Cleared before super so that observers firing during teardown find no stale views.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(childAttachListener)
    }

    override fun onStart() {
        super.onStart()

        // The APDU service is enabled only while this screen is started, and only if the view
        // model allows it.
        if (viewModel.serviceEnabled.get()) {
            ObmemexHostApduService.setEnabled(true)
        }

        // Example: openNfcSettings sends the user to settings, which stops this fragment. onStop
        // sets the flag, and on return onStart restarts the payment once, then clears the flag.
        if (viewModel.startOnResume.get()) {
            startPayment(arguments)
        }

        viewModel.startOnResume.set(false)
    }

    override fun onStop() {
        super.onStop()

        // The service is switched off whenever the screen leaves the foreground, whatever
        // serviceEnabled holds.
        ObmemexHostApduService.setEnabled(false)
        viewModel.startOnResume.set(true)
    }

    companion object
}
