package com.cyvirel.app.mvp.trade

import android.os.Bundle
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyAccountNumberModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyDateModel

/**
 * What the receive-money page asks of its presenter.
 */
abstract class ReceiveMoneyBasePresenter : BasePresenter<TradeMyAccountReceiveMoneyView>() {
    abstract fun loadInitialData()

    abstract fun restoreState(state: Bundle)

    abstract fun saveState(state: Bundle)

    abstract fun onDateSelected(date: TradeAccountReceiveMoneyDateModel, amount: String?)

    abstract fun onAccountSelected(account: TradeAccountReceiveMoneyAccountNumberModel, tel: String, desc: String?)
}
