package com.cyvirel.app.mvp.trade

import app.core.main.mvp.BasePresenter

/**
 * Checks the amount typed on the deposit-money page and hands it on to payment.
 */
abstract class TradeMyAccountDepositMoneyPresenter : BasePresenter<TradeMyAccountDepositMoneyView>() {
    abstract fun isValidAmount(amount: Long?): Boolean

    abstract fun submitAmount(amount: Long?)
}
