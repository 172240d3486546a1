/*
 * Lets the user enter an amount to charge and passes it to the presenter once the presenter
 * accepts it. The field is prefilled from the launching intent only on first creation. The outcome
 * comes back as a new intent marked "return": its JSON response is parsed, and on success the
 * remaining balance goes back to the caller before the activity finishes. Amount errors reach the
 * field through showAmountError.
 */
package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ir.welvotra.android.core.currency.CurrencyLabelEditText
import ir.welvotra.android.core.json.Json
import api.request.ResultCode
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import com.dorlerio.aspardproject.app.R
import base.BaseMvpActivity as MvpActivity

class TradeMyAccountDepositMoneyActivity : MvpActivity<TradeMyAccountDepositMoneyPresenter>(),
    TradeMyAccountDepositMoneyView {

    companion object {
        val amountKey = "amount"
        val remainBalanceKey = "remainBalance"
    }

    private lateinit var etPrice: CurrencyLabelEditText

    override fun createPresenter(): TradeMyAccountDepositMoneyPresenterImpl {
        return TradeMyAccountDepositMoneyPresenterImpl()
    }

    private fun initViews() {
        setupToolbar(R.id.toolbar_default, false)
        etPrice = findViewById(R.id.edt_amount)
        findViewById<APStickyBottomButton>(R.id.btn_charge).setOnClickListener {
            val amount = etPrice.getNumericValue()
            // An amount the presenter rejects is not submitted.
            if (presenter.isValidAmount(amount)) {
                presenter.submitAmount(amount)
            }
        }
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setContentView(R.layout.activity_trade_my_account_deposit_money)
        initViews()
        title = getString(R.string.title_trade_my_account_deposit_money)
        // Prefilling only on fresh creation keeps the user's restored edit, and a missing or zero
        // amount leaves the field empty.
        if (savedInstanceState == null) {
            val amount = intent.getLongExtra(amountKey, 0)
            if (amount > 0) {
                etPrice.setNumericValue(amount)
            }
        }
    }

    override fun onNewIntent(normalIntent: Intent) {
        super.onNewIntent(normalIntent)
        // Only intents whose "return" extra is true are handled; any other new intent is ignored.
        if (normalIntent?.extras?.getBoolean("return", false) == true) {
            val payBackIntent = Intent()
            val balanceResponseJson = normalIntent.extras?.getString("responseKey")
            if (balanceResponseJson != null) {
                val balanceResponse =
                    Json.fromJson(balanceResponseJson, TradeMyAccountDepositChargeResponse::class.java)
                if (balanceResponse != null && balanceResponse.tranStatus == ResultCode.Success) {
                    val balance = balanceResponse.remainBalance
                    payBackIntent.putExtra(remainBalanceKey, balance?.remainBalance)
                }
            }
            // RESULT_OK is sent even when the response is missing, fails to parse or is not
            // Success; in those cases the intent has no remainBalanceKey extra, so the caller must
            // check for it.
            setResult(Activity.RESULT_OK, payBackIntent)
            finish()
        }
    }

    override fun showAmountError(messageRes: Int) {
        etPrice.setErrorWithFocus(getString(messageRes))
    }
}
