/*
 * Shows a digital-signature invoice screen. bindViews asks the fragment-scoped invoice view model
 * to check payment status. onLayoutComplete starts four collectors, each active only while the
 * view is at least STARTED. They render loaded content, show retry or error dialogs, navigate away
 * when the invoice is already paid, display the price and toggle a loading view. The price value
 * and the pageContent value are copied into an activity-scoped verification view model, which
 * onPayClick later uses to build the payment intent. The binding exists only between onCreateView
 * and onDestroyView, so every view access is null-safe.
 */
package ir.welvotra.android.albedor.ui.v2.invoice

import analytics.logServiceEvent
import analytics.logSignatureIntroView
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config5.ConfigStore
import app.dsign.databinding.DsignInvoiceBinding
import app.dialog2.MessageDialog
import app.ui.extensions.gone
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.handler.AlternateIntentProvider
import app.handler.ShortIntentProvider
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.base.getLocalizedString
import reflection.ClassResolver
import com.dorlerio.aspardproject.app.R
import support.BaseSupportActivity
import ui.theme.ThemeController
import app.dsign4.DSignVerificationViewModel

@CustomerSupportMarker("f503")
class DSignInvoiceFragment : BaseDSignInvoiceFragment(
    R.layout.fragment_dsign_invoice,
    false,
    false
) {
    @Inject
    lateinit var navigation: ClassResolver

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var appearanceService: ConfigStore

    /**
     * Scoped to this fragment, so its state is dropped when the fragment is destroyed.
     */
    private val invoiceViewModel: DSignInvoiceViewModel by viewModels()
    /**
     * Scoped to the activity, so values written here stay available to onPayClick and to any other
     * fragment of the same activity.
     */
    private val paymentViewModel: DSignVerificationViewModel by activityViewModels()

    /**
     * Non-null only from onCreateView until onDestroyView; calls outside that window do nothing
     * through the safe calls.
     */
    private var binding: DsignInvoiceBinding? = null

    override fun bindViews(view: View) {
        // Only starts the check; the outcome arrives through the result, paymentId, pageContent
        // and loading flows collected in onLayoutComplete.
        invoiceViewModel.checkPaymentStatus()
    }

    override fun onFirstShown() {
        // Listeners are attached here rather than in onCreateView, and both go through
        // setSafeClickListener.
        binding?.invoiceMoreInfoTxt.setSafeClickListener {
            onDigitalSignatureClick(it)
        }
        binding?.invoiceBtn.setSafeClickListener {
            onPayClick(it)
        }
    }

    override fun onLayoutComplete() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // Each event is handled only when consume() returns a non-null state, so a
                // consumed event does not re-render when collection restarts after STARTED.
                invoiceViewModel.result.collectLatest { event ->
                    event.consume()?.let { state ->
                        when (state) {
                            is InvoiceState.Loaded -> {
                                binding?.apply {
                                    invoiceTitleTxt.text = state.content.firstBoxTitle
                                    invoiceProsTitleTxt.text = state.content.secondBoxTitle
                                    invoiceDescTxt.text = state.content.firstBoxContent
                                    // Each pro becomes a bullet line ending in a newline, so ["A",
                                    // "B"] gives "•   A\n•   B\n", with a trailing newline.
                                    invoiceProsDescTxt.text = buildString {
                                        state.content.pros.forEach {
                                            append("•   $it\n")
                                        }
                                    }
                                    // Hides the placeholder only once content has been filled in.
                                    noPreview.gone()
                                }
                            }

                            is InvoiceState.Retryable -> {
                                // The first action re-runs the status check through onRetryClick,
                                // and the second closes the screen through onDialogDismiss.
                                MessageDialog.build(
                                    type = 2,
                                    title = getLocalizedString(R.string.ap_general_error),
                                    message = state.message,
                                    action1 = getLocalizedString(R.string.ap_general_retry),
                                    action2 = getLocalizedString(R.string.ap_general_cancel)
                                ).apply {
                                    setAction1ViewCallback { _, _ -> onRetryClick() }
                                    setAction2Callback { onDialogDismiss(this) }
                                }.show(parentFragmentManager, null)
                            }

                            is InvoiceState.Failed -> {
                                // Only a confirm action is offered and no callback is set, so the
                                // user stays on this screen after dismissing.
                                MessageDialog.build(
                                    type = 2,
                                    title = getString(R.string.ap_general_error),
                                    message = state.message,
                                    action1 = getString(R.string.ap_general_confirm)
                                ).show(parentFragmentManager, null)
                            }

                            InvoiceState.AlreadyPaid -> {
                                // Leaves the invoice for the already-paid destination, so no pay
                                // button is reachable for a paid invoice.
                                this@DSignInvoiceFragment.navigateToDestinationSafely(R.id.action_DSignInvoiceFragment_to_DSignAlreadyPayedFragment)
                            }

                            InvoiceState.Idle -> Unit
                        }

                    }

                }
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                invoiceViewModel.paymentId.collectLatest { paymentId ->
                    if (paymentId < 0) return@collectLatest
                    // The same number is shown as formatted currency and stored on the shared view
                    // model for the payment intent.
                    binding?.invoicePriceValueTxt?.text = CurrencyFormatter.getInstance().format(paymentId)
                    paymentViewModel.timestamp = paymentId
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // Null values are skipped, so a previously stored sessionId is kept.
                invoiceViewModel.pageContent.collectLatest { sessionId ->
                    sessionId?.let { paymentViewModel.sessionId = it }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                invoiceViewModel.loading.collectLatest { event ->
                    event.consume()?.let {
                        // true shows the loading view and false hides it, but only for events not
                        // already consumed.
                        if (it) {
                            binding?.loadingView.show()
                        } else {
                            binding?.loadingView.gone()
                        }
                    }
                }
            }
        }


    }

    override fun setupViews(view: View) {
        // The toolbar's navigation action goes to onBackPressed, matching the system back
        // behaviour.
        setupApToolbar(
            view,
            R.id.invoiceToolbar,
            R.string.ap_digital_sign_title,
            (activity as? BaseSupportActivity),
            { onBackPressed() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container.
        binding = DsignInvoiceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super lets the fragment release the destroyed view hierarchy while it may
        // still be retained.
        binding = null
    }

    private fun onDigitalSignatureClick(v: View) {
        (AlternateIntentProvider.INSTANCE.getHandler() as ShortIntentProvider).provideIntent("digital_signature").let {
            // Starts the intent the handler provides for "digital_signature", then logs the intro
            // view and a service event with the current theme id and config version.
            requireActivity().startActivity(it)
        }
        logSignatureIntroView()
        logServiceEvent(
            -31,
            getString(R.string.ap_digital_sign_title),
            AnalyticMethodType.NativePage,
            getString(R.string.ap_digital_sign_title),
            AnalyticServiceType.HYBRID,
            themeManager.getThemeId(),
            appearanceService.current().version.value
        )
    }

    private fun onPayClick(v: View) {
        // The intent targets the class that navigation resolves for -1000, and buildPaymentIntent
        // fills it from the shared view model, which relies on timestamp and sessionId set by the
        // collectors.
        paymentViewModel.buildPaymentIntent(Intent(context, navigation.resolveClass(-1000))).also {
            startActivity(it)
        }
    }

    private fun onBackPressed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onRetryClick() {
        invoiceViewModel.checkPaymentStatus()
    }

    private fun onDialogDismiss(dialog: MessageDialog) {
        // Uses the dialog's activity, so the cancel action backs out of the current screen rather
        // than only closing the dialog.
        dialog.activity?.onBackPressedDispatcher?.onBackPressed()

    }

}
