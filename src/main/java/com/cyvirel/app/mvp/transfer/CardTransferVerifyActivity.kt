/*
 * A card-transfer screen where the user enters a verification token, with the injected presenter
 * holding the flow's state. onCreate seeds the presenter from the intent or from saved state,
 * builds the views, then runs handleIntent and startCountDown. The CardTransferInquiryView
 * overrides fill the info texts, show the countdown on the resend button and show error or success
 * dialogs. A valid token goes to confirmWithToken, and restoreTransferRequest opens
 * PaymentActivity for a result. That result can close this screen.
 */
package com.cyvirel.app.mvp.transfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.cardtransfer.CardTransferInquiryView
import ui.click.DebouncedClickListener
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.transfer.CardTransferRequest
import app.dialog2.MessageDialog
import ir.welvotra.android.core.ui.legacy.widgets.APEditText
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import java.util.Locale
import javax.inject.Inject
import app.resources3.ColorRes
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.text.StringUtils

class CardTransferVerifyActivity : InjectableCardTransferVerifyActivity(), CardTransferInquiryView, View.OnClickListener {

    companion object {
        val SOURCE_CARD_BUNDLE_KEY = "sourceCardBundleKey"
        val WAIT_SECOND_BUNDLE_KEY = "waitSecondBundleKey"
        /**
         * Boolean extra read from PaymentActivity's result; when true this screen finishes.
         */
        val EXPIRE_TOKEN_RESULT = "expireTokenResult"
    }

    lateinit var tvCardTransferInfo: TextView
    lateinit var tvCardTransferAmountInfo: TextView
    lateinit var edtToken: APEditText
    lateinit var btResendToken: Button

    /**
     * createPresenter returns this lateinit field, so injection must complete before the base
     * class calls it or the access throws.
     */
    @Inject
    lateinit var presenter10: CardTransferVerifyPresenter

    override fun createPresenter(): CardTransferVerifyPresenter {
        return presenter10
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK with data and the extra set to true closes
     * the screen; any other outcome leaves the user here to retry.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        val data = activityResult.data

        if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra(EXPIRE_TOKEN_RESULT, false)) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_card_transfer_verify)

        // A fresh launch takes the timeout from the intent; after recreation the values saved in
        // onSaveInstanceState are used instead.
        if (savedInstanceState == null) {
            presenter10.readTimeoutFromIntent(intent)
        } else {
            presenter10.restoreState(savedInstanceState)
        }

        // The view overrides write to the lateinit fields, so the views must exist before any
        // presenter call that can trigger them.
        initViews()

        presenter10.handleIntent(intent)

        presenter10.startCountDown()
    }

    private fun initViews() {
        btResendToken = findViewById(ResourceIds.btn_retry_send_card_token)
        edtToken = findViewById(ResourceIds.edt_verification_card_token)
        tvCardTransferInfo = findViewById(ResourceIds.txt_card_transfer_info)
        tvCardTransferAmountInfo = findViewById(ResourceIds.txt_amount_detail)

        btResendToken.setOnClickListener(this)
        // Only the verify button is wrapped by DebouncedClickListener.wrap; the resend button
        // receives raw clicks.
        findViewById<APStickyBottomButton>(ResourceIds.btn_verify_card_token).setOnClickListener(DebouncedClickListener.wrap(this))

        setUpSupportToolbar()
        title = getString(StringResourceIds.ap_card_transfer_token_title)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch, so nothing happens.
        val viewId = v?.id

        if (viewId == ResourceIds.btn_verify_card_token) {
            if (presenter10.validateToken(edtToken.text.toString())) {
                presenter10.confirmWithToken(intent, edtToken.text.toString())
            }
        } else if (viewId == ResourceIds.btn_retry_send_card_token) {
            // Resend clicks during the countdown are ignored here as well as by the disabled
            // button.
            if (presenter10.isTimedOut) {
                presenter10.resendVerifyCode()
            }
        }
    }

    /**
     * Disables and greys out the resend button; each countdown update calls this, and
     * enableResendButton undoes it.
     */
    override fun showInquiryProgress() {
        btResendToken.isEnabled = false
        btResendToken.setTextColor(ContextCompat.getColor(this, ColorRes.gray))
    }

    override fun setSourceCardError(errorBody: String?) {
        // A null or empty server message falls back to the local resend-failure text.
        val errorMessage = if (StringUtils.isEmpty(errorBody))
            getString(StringResourceIds.ap_card_transfer_error_resend_token_fail)
        else
            errorBody

        val dialog = MessageDialog.build(
            2,
            getString(StringResourceIds.ap_general_error),
            errorMessage,
            getString(StringResourceIds.ap_general_retry),
            getString(StringResourceIds.ap_general_cancel)
        )

        // Retry starts another resend right away; cancel only re-enables the button so the user
        // can try later.
        dialog.setAction1ViewCallback { _, _ -> presenter10.resendVerifyCode() }
        dialog.setAction2Callback { enableResendButton() }
        dialog.show(supportFragmentManager, "")
    }

    override fun setDestCardError(errorBody: String?) {
        // A null or empty message falls back to the expired-token text, and the single confirm
        // action closes the screen.
        val errorMessage = if (StringUtils.isEmpty(errorBody))
            getString(StringResourceIds.ap_card_transfer_error_expire_token_fail)
        else
            errorBody

        val dialog = MessageDialog.build(
            2,
            getString(StringResourceIds.ap_general_error),
            errorMessage,
            getString(StringResourceIds.ap_general_confirm)
        )
        dialog.setAction1ViewCallback { _, _ -> finish() }

        dialog.show(supportFragmentManager, "")
    }

    /**
     * Shows a one-button confirmation dialog with the resend-success text.
     */
    override fun showInquiryLoading() {
        val dialog = MessageDialog.build(
            1,
            getString(StringResourceIds.ap_general_success_title),
            getString(StringResourceIds.ap_card_transfer_resend_token_success),
            getString(StringResourceIds.ap_general_confirm)
        )
        dialog.show(supportFragmentManager, "")
    }

    override fun clearSourceCard() {
        tvCardTransferAmountInfo.visibility = View.GONE
    }

    override fun setTitleRes(stringResId: Int) {
        // Shows the given string as an error on the token field.
        edtToken.error = getString(stringResId)
    }

    /**
     * Called from the error dialog's cancel action and from openCardRegistration.
     */
    fun enableResendButton() {
        btResendToken.isEnabled = true
        btResendToken.setTextColor(ContextCompat.getColor(this, ColorRes.white))
    }

    override fun setDescription(amountDetail: String?) {
        tvCardTransferAmountInfo.text = amountDetail
    }

    override fun clearDestinationCard() {
        tvCardTransferInfo.visibility = View.GONE
    }

    override fun showAmountInWords(paymentInfo: CharSequence?) {
        tvCardTransferInfo.text = paymentInfo
    }

    override fun openCardRegistration() {
        // Switches the countdown label back to the plain resend text before enabling the button.
        btResendToken.text = getString(StringResourceIds.ap_card_transfer_token_resend)
        enableResendButton()
    }

    override fun setAmountValue(seconds: Long) {
        // With seconds = 42 the wait text receives "42". The numbers are passed as toString()
        // strings, so the digits are ASCII whatever the device locale.
        btResendToken.text = String.format(
            Locale.US,
            getString(StringResourceIds.ap_card_transfer_token_wait_to_resend),
            seconds.toString()
        )

        showInquiryProgress()
    }

    override fun setAmountRange(seconds: Long, minutes: Long) {
        // Arguments go minutes first, then seconds; minutes = 2 and seconds = 5 pass "2" then "5".
        btResendToken.text = String.format(
            Locale.US,
            getString(StringResourceIds.ap_card_transfer_token_wait_to_resend_with_min),
            minutes.toString(),
            seconds.toString()
        )

        showInquiryProgress()
    }

    override fun restoreTransferRequest(bundle: Bundle?, cardTransferReq: CardTransferRequest) {
        val intent = Intent(this@CardTransferVerifyActivity, PaymentActivity::class.java)
        // With a null bundle nothing is launched and the user gets no feedback. Otherwise the
        // bundle's extras go in first and the request writes into the intent after them.
        bundle?.let {
            intent.putExtras(it)
            cardTransferReq.putIntoIntent(intent)
            activityResultLauncher.launch(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restoreState in onCreate; super runs first so the framework state is saved as
        // well.
        presenter10.saveState(outState)
    }
}
