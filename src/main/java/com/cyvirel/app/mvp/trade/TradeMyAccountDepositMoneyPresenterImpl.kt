package com.cyvirel.app.mvp.trade

import android.content.Intent
import app.BaseApplication
import com.dorlerio.aspardproject.app.R

/**
 * An empty or zero amount is refused on the field; a valid one goes to the payment screen
 * (ActivityResolver -1000) as a TradeMyAccountDepositChargeRequest whose return class is the page, so
 * the report hands the charge response back to the page's onNewIntent.
 */
class TradeMyAccountDepositMoneyPresenterImpl : TradeMyAccountDepositMoneyPresenter() {

    override fun isValidAmount(amount: Long?): Boolean {
        if (amount == null || amount <= 0) {
            view?.showAmountError(R.string.trade_deposit_money_amount_error)
            return false
        }
        return true
    }

    override fun submitAmount(amount: Long?) {
        val context = context ?: return
        val request = TradeMyAccountDepositChargeRequest()
        request.setAmount(amount)
        request.setReturnClass(TradeMyAccountDepositMoneyActivity::class.java)
        val resolver = (context.applicationContext as BaseApplication).getNetworkComponent()
        val intent = Intent(context, resolver.resolveClass(-1000))
        request.putIntoIntent(intent)
        context.startActivity(intent)
    }
}
