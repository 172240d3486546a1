/*
 * Runs the card-transfer payment screen on top of the shared payment activity. It builds one
 * PaymentLogic from the launching intent and passes that same instance to a flow controller, a
 * direct-payment controller and the presenter. Lifecycle events are forwarded to the presenter,
 * which drives the screen through the PaymentView methods: button text and enablement, error
 * dialogs and finishing.
 */
package com.cyvirel.app.mvp.transfer

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.view.View
import com.cyvirel.app.App
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.payment.PaymentActivity
import com.cyvirel.app.mvp.payment.logic.PaymentLogic
import com.dorlerio.aspardproject.app.R
import base.core.app.mvp.payment.DirectPaymentController
import base.core.app.mvp.payment.PaymentFlowController
import base.core.app.mvp.transfer.CardTransferPaymentPresenter
import base.core.app.mvp.transfer.PaymentView

class CardTransferPaymentActivity : PaymentActivity(), PaymentView {

    public override fun createPresenter(): CardTransferPaymentPresenter {
        val app = App.getContext()
        val paymentLogic = PaymentLogic(
                this, this, app
        )
        // The intent is applied before any controller or the presenter is constructed, so each one
        // receives logic that is already initialized from the launching intent.
        paymentLogic.initWithIntent(intent, paymentTaskCallback)
        val paymentFlowController = PaymentFlowController(
                paymentLogic,
                ResultListener(), this)
        val directPaymentController = DirectPaymentController(paymentLogic,
                CallbackHolder(), this)
        return CardTransferPaymentPresenter(
                app,
                paymentLogic,
                paymentFlowController,
                directPaymentController,
                paymentTaskCallback
        )
    }

    /**
     * The cast relies on the superclass holding the object returned by createPresenter; any other
     * presenter type would throw ClassCastException.
     */
    override fun getPresenter(): CardTransferPaymentPresenter =
            super.getPresenter() as CardTransferPaymentPresenter


    override fun showErrorDialog(content: String?, shouldFinish: Boolean, removeSourceCard: Boolean) {
        val builder = AnnounceDialog.newBuilder()
        builder.setDialogType(AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR)
        builder.setContent(content)
        builder.setCancelable(true)
        // A confirm action is attached only when shouldFinish is true, so otherwise the dialog
        // just closes and the screen stays open.
        if (shouldFinish) {
            builder.setConfirmClickListener(View.OnClickListener {
                // The caller gets RESULT_CANCELED plus the "remove_source_card" flag; without
                // removeSourceCard, finish keeps whatever result was set earlier.
                if (removeSourceCard) {
                    val intent = Intent()
                    intent.putExtra("remove_source_card", true)
                    setResult(Activity.RESULT_CANCELED, intent)
                }
                finish()
            })
        }

        builder.show(supportFragmentManager, "")
    }

    override fun showNextStepLabel() {
        btPay.setText(getString(R.string.next_step))
    }

    public override fun finishScreen() {
        finish()
    }

    override fun setPayText(text: String) {
        btPay.setText(text)
    }

    public override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    public override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun setPayEnabled(enabled: Boolean) {
        btPay.isEnabled = enabled
    }

    public override fun focusOnResume() {
        // The presenter may take over focus handling on resume
        if (!presenter.handleResumeFocus()) {
            // The base focus behaviour runs only when the presenter returns false.
            super.focusOnResume()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onViewCreated()
    }

    companion object
}
