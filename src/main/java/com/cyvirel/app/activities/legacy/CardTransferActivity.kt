/*
 * Hosts the card transfer payment screen as the view for CardTransferPresenter, which it builds
 * from injected services and a PaymentFlowController initialised with the launching intent. Most
 * view callbacks only adjust the pay button or do nothing. Errors appear in a MessageDialog, and
 * the activity finishes when a payment starts or when a back-to-previous error is confirmed.
 * Lifecycle events are forwarded: onCreate calls onRetry, onPause calls onPause and onResume calls
 * onTimerCheck on the presenter, whose timer also decides whether refreshInputs runs.
 */
package com.cyvirel.app.activities.legacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.api.ServiceFactory
import app.di.PaymentApplication
import app.cardtransfer.CardTransferPresenter
import app.cardtransfer.PaymentCardTransferView
import com.cyvirel.app.mvp.payment.PaymentWayPresenter
import com.cyvirel.app.mvp.payment.WalletChargePresenter
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController
import app.dialog2.MessageDialog
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import app.message4.MessageDispatcher
import com.dorlerio.aspardproject.app.R
import di.module.SettingsStore
import ui.theme.ThemeController

/**
 * Activity for card transfer payment
 *
 */
@DisallowShowNotificationMarker
class CardTransferActivity : InjectableBaseActivity(), PaymentCardTransferView {

    /**
     * All injected fields are lateinit, and createPresenter reads five of them, so injection has
     * to finish before the presenter is built; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var _themeManager: ThemeController
    @Inject
    lateinit var preference: SettingsStore
    @Inject
    lateinit var cardRepository: CardDao
    @Inject
    lateinit var doctorNetwork: ServiceFactory
    @Inject
    lateinit var messageService: MessageDispatcher
    @Inject
    lateinit var coroutineScope: CoroutineScope

    override fun startIntent(intent: Intent?) {
        //Do nothing
    }

    override fun openInBrowser(url: String?) {
        //Do nothing
    }

    override fun setButtonText(text: String) {
        payButton.setText(text)
    }

    /**
     * Returns the injected theme controller as the payment model.
     */
    override fun getPaymentModel(): ThemeController? = _themeManager

    /**
     * Without backToPrevious, the dialog is shown with no action callback and the activity stays
     * open. With it, confirming finishes the activity, and cleanSourceCard also sets a
     * RESULT_CANCELED result first.
     */
    override fun showPaymentError(message: String?, backToPrevious: Boolean, cleanSourceCard: Boolean) {
        val dialog = MessageDialog.newInstance(
            2,
            getString(R.string.ap_general_error),
            message,
            getString(R.string.ap_general_confirm)
        )
        if (backToPrevious) {
            dialog.setAction1ViewCallback { _, _ ->
                if (cleanSourceCard) {
                    // Tell the caller to drop the selected source card
                    val result = Intent()
                    result.putExtra("remove_source_card", true)
                    setResult(Activity.RESULT_CANCELED, result)
                }
                finish()
            }
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Restores the pay button label to the next-step string.
     */
    override fun hideKeyboard() {
        payButton.setText(getString(R.string.ap_general_next_step))
    }

    /**
     * The cast throws ClassCastException if the base class holds any other presenter type.
     */
    public override fun getPresenter(): CardTransferPresenter = super.getPresenter() as CardTransferPresenter

    /**
     * Both sub-presenters receive the same paymentController instance that CardTransferPresenter
     * gets, after it has been initialised with this activity's intent and payment callback.
     */
    public override fun createPresenter(): CardTransferPresenter {
        val context = PaymentApplication.getContext()
        val paymentController = PaymentFlowController(this, this, context)
        paymentController.init(intent, getPaymentCallback())
        val walletChargePresenter = WalletChargePresenter(
            paymentController, ActivityPaymentView(),
            this, localeHelper
        )
        val paymentWayPresenter = PaymentWayPresenter(
            paymentController,
            CardTransferPaymentView(),
            this, localeHelper
        )
        val paymentCallback = getPaymentCallback()
        // The !! throws NullPointerException if PaymentApplication.getContext() returned null.
        return CardTransferPresenter(
            context!!,
            paymentController,
            walletChargePresenter,
            paymentWayPresenter,
            paymentCallback,
            preference,
            cardRepository,
            doctorNetwork,
            messageService,
            coroutineScope,
            localeHelper
        )
    }

    override fun showRetryError(errorMessage: String?) {
        //Do nothing
    }

    override fun showCards(filterBinList: MutableList<Any?>?, hubBinList: MutableList<Any?>?,
                           isAllShaparakBins: Boolean) {
        //Do nothing
    }

    override fun setProgressVisible(enable: Boolean) {
        // A true flag enables the pay button and false disables it; no separate progress indicator
        // is changed here.
        payButton.isEnabled = enable
    }

    override fun showCardDetails(userCard: UserCard?) {
        super.showCardDetails(userCard)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getPresenter().onRetry()
    }

    public override fun onPause() {
        super.onPause()
        getPresenter().onPause()
    }

    public override fun onResume() {
        super.onResume()
        getPresenter().onTimerCheck()
    }

    /**
     * Starting a payment closes this screen.
     */
    override fun onPaymentStart() {
        finish()
    }

    override fun refreshInputs() {
        // While the presenter's timer is active, the base class refresh is skipped.
        if (!getPresenter().isTimerActive()) {
            super.refreshInputs()
        }
    }
}
