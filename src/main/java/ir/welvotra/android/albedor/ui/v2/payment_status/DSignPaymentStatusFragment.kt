/*
 * Shows the outcome of a digital-sign payment taken from the hosting activity's intent, and lets
 * the user retry, investigate or leave. The parsed response sets the session id on the
 * activity-scoped verification view model and picks a ResultCode. That code drives both the status
 * texts and what the confirm button does. A fragment-scoped countdown view model disables the
 * confirm button and shows the remaining seconds while it loads, and collectors started after
 * layout react to success and no-data events. All UI writes go through a binding that exists only
 * between onCreateView and onDestroyView.
 */
package ir.welvotra.android.albedor.ui.v2.payment_status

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

import app.dsign.databinding.DsignPaymentStatusBinding
import app.dialog2.MessageDialog
import app.dsign4.DSignVerificationViewModel
import albedor.PaymentStatusViewModel
import albedor.StatusViewBindings
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.albedor.data.model.v2.payment.DigitalSignPaymentResponse
import javax.inject.Inject
import reflection.ClassResolver
import api.request.ResultCode
import com.dorlerio.aspardproject.app.R
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources21.ResourceIds
import app.resources21.StringIds
import support.BaseSupportActivity

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import app.ui.extensions.gone
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show

@CustomerSupportMarker("f504")
class DSignPaymentStatusFragment :
    BaseDSignPaymentStatusFragment(LayoutIds.fragment_dsign_payment_status, true, false) {

    /**
     * Resolves the activity class for a fresh payment screen, looked up with the key passed in
     * onRetryClick.
     */
    @Inject
    lateinit var navigation: ClassResolver

    companion object

    /**
     * Non-null only while the view exists, so every use checks it first.
     */
    private var binding: DsignPaymentStatusBinding? = null
    /**
     * Stays Unknown until loadResponse replaces it; read by bindStatusUi, onRetryClick and the
     * loading collector.
     */
    private var status: ResultCode = ResultCode.Unknown

    /**
     * Scoped to this fragment, so the countdown ends when the fragment is destroyed.
     */
    private val countdownViewModel: PaymentStatusViewModel by viewModels()
    /**
     * Shared with the activity, so the session id set here and the events collected below belong
     * to the activity's instance.
     */
    private val statusViewModel: DSignVerificationViewModel by activityViewModels()

    /**
     * Success and Unknown re-observe the existing result; Failed starts a fresh payment screen
     * built by the view model.
     */
    private fun onRetryClick(@Suppress("Unused") v: View) =
        when (status) {
            ResultCode.Success, ResultCode.Unknown -> statusViewModel.observeResult()
            // The class resolved by navigation goes into an Intent that buildPaymentIntent
            // completes, and the returned intent is then started.
            ResultCode.Failed ->
                startActivity(
                    statusViewModel.buildPaymentIntent(
                        intent = Intent(context, navigation.resolveClass(-1000))
                    )
                )
        }

    private fun onCancelClick(@Suppress("Unused") v: View) {
        // Does nothing when the fragment is detached, because activity is then null.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onBackClick() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun loadResponse() {
        // The JSON string comes from the activity intent extra "responseKey", not from the
        // fragment arguments.
        val response = Json.fromJson(
            activity?.intent?.getStringExtra("responseKey"), DigitalSignPaymentResponse::class.java
        )

        // A missing server back value leaves the session id as an empty string.
        statusViewModel.sessionId = response.getServerBackData() ?: ""
        // A missing transaction status is shown as Unknown, which also routes retry to
        // re-observing the existing result rather than a new payment.
        status = response.tranStatus ?: ResultCode.Unknown
        // Runs only after status is set, so the texts match the parsed result.
        bindStatusUi()
    }

    private fun bindStatusUi() {
        // Returns without drawing when the view is not created yet.
        val x = binding ?: return
        // Success matches neither branch and keeps the inflated layout unchanged.
        when (status) {
            // Failed shows a red error icon and error texts, labels the buttons retry and cancel,
            // and hides the more-info group.
            ResultCode.Failed ->
                StatusViewBindings.updateStatusIcon(x,
                    DrawableIds.ic_close_circular, R.attr.pairRedError
                ).let {
                    x.paymentStatusTopTitleTv.text =
                        getString(StringIds.ap_digital_sign_payment_status_top_title_hint_error)
                    x.paymentStatusTopContentTv.text =
                        getString(StringIds.ap_digital_sign_payment_status_top_content_hint_error)
                    x.paymentStatusConfirmBtn.text = getString(StringIds.ap_general_retry)
                    x.paymentStatusCloseBtn.text = getString(StringIds.ap_general_cancel)
                    x.paymentStatusMoreInfoGroup.gone()
                }

            // Unknown uses the same icon with the yellow warning colour attribute, and labels the
            // buttons investigate and understand.
            ResultCode.Unknown ->
                StatusViewBindings.updateStatusIcon(x,
                    DrawableIds.ic_close_circular, R.attr.pairYellowWarning
                ).let {
                    x.paymentStatusTopTitleTv.text =
                        getString(StringIds.ap_digital_sign_payment_status_top_title_hint_unknown)
                    x.paymentStatusTopContentTv.text =
                        getString(StringIds.ap_digital_sign_payment_status_top_content_hint_unknown)
                    x.paymentStatusConfirmBtn.text = getString(StringIds.ap_general_investigate)
                    x.paymentStatusCloseBtn.text = getString(StringIds.ap_general_understand)
                    x.paymentStatusMoreInfoGroup.gone()
                }

            else -> {}
        }
    }

    override fun bindViews(root: View) {
        // Bundle.getInt returns 0 for a missing key, so the countdown starts only for a positive
        // wait, e.g. 30 calls startCountdown(30).
        arguments?.getInt("dSignPaymentRetryWaitTime")
            ?.takeIf { it > 0 }
            ?.also { countdownViewModel.startCountdown(it) }

        // Runs after the countdown is started, so both are set up in the same bindViews pass.
        loadResponse()
    }

    override fun onFirstShown() {
        binding?.apply {
            // Listeners are attached here rather than in bindViews, and only while the binding
            // exists.
            paymentStatusConfirmBtn.setSafeClickListener(::onRetryClick)
            paymentStatusCloseBtn.setSafeClickListener(::onCancelClick)
        }
    }

    /**
     * Each collector runs in the view lifecycle scope, starts when the view reaches STARTED and is
     * cancelled when it drops below that state.
     */
    override fun onLayoutComplete(): Unit = with(viewLifecycleOwner.lifecycleScope) {
        launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While loading, the confirm button is disabled and the timer shown. When loading
                // ends, the label is restored for Failed or Unknown and the timer is hidden.
                countdownViewModel.loading.collectLatest { loading ->
                    binding?.paymentStatusConfirmBtn?.isEnabled = !loading
                    if (!loading) {
                        if (status == ResultCode.Failed)
                            binding?.paymentStatusConfirmBtn?.text = getString(StringIds.ap_general_retry)
                        else if (status == ResultCode.Unknown)
                            binding?.paymentStatusConfirmBtn?.text = getString(StringIds.ap_general_investigate)
                        binding?.paymentStatusTimerTv?.gone()
                    } else
                        binding?.paymentStatusTimerTv?.show()
                }
            }
        }

        launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                countdownViewModel.seconds.collectLatest {
                    // Only positive values blank the button label and show the count, e.g. 5 shows
                    // "5". For 0 the loading collector restores the label.
                    if (it > 0) {
                        binding?.paymentStatusConfirmBtn?.text = ""
                        binding?.paymentStatusTimerTv?.text = it.toString()
                    }
                }
            }
        }

        launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                statusViewModel.successEvents.collectLatest {
                    // Tells the detail screen that it was opened from the payment page.
                    navigateToDestinationSafely(ResourceIds.action_DSignPaymentStatusFragment_to_DSignDetailFragment, Bundle().apply {
                        putString("dSignDetailOpenFrom", "open_from_payment_page")
                    })
                }
            }
        }

        launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                statusViewModel.noDataEvents.collectLatest {
                    // The dialog offers a settings action and a cancel action for the pin-code
                    // error.
                    MessageDialog.newInstance(
                        2,
                        getString(StringIds.ap_general_error),
                        getString(StringIds.ap_digital_sign_pin_code_error),
                        getString(StringIds.ap_general_setting),
                        getString(StringIds.ap_general_cancel)
                    ).let {
                        it.setActionListener(object : MessageDialog.ActionListener {
                            override fun onActionSelected(dialog: MessageDialog, whichButton: Int): Boolean {
                                // Only the first action button opens the system screen for setting
                                // a new password, launched from the dialog itself.
                                if (whichButton == app.resources14.ResourceIds.dialogAction1Btn) {
                                    dialog.startActivity(Intent("android.app.action.SET_NEW_PASSWORD"))
                                }
                                return true
                            }
                        })
                        // Shown with no tag, in the parent fragment manager.
                        it.show(parentFragmentManager, null)
                    }
                }
            }
        }
    }

    override fun shouldFinishOnBack(): Boolean {
        // Finishes the whole activity rather than popping only this fragment.
        activity?.finish()
        return true
    }

    override fun setupViews(view: View) {
        // The toolbar's navigation click goes to onBackClick, which has the same effect as the
        // cancel button.
        setupApToolbar(
            view,
            ResourceIds.paymentStatusToolbar,
            StringIds.ap_digital_sign_title,
            activity as? BaseSupportActivity,
            { onBackClick() }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container, because the fragment framework adds the returned view
        // itself.
        binding = DsignPaymentStatusBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so callbacks that arrive later find a null binding and skip their
        // UI work.
        binding = null
    }
}
