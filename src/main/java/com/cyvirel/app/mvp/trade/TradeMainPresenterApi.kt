package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.managers.lightstream.TradePriceModel
import com.cyvirel.app.mvp.trade.model.TradeAccountResponse
import com.cyvirel.app.mvp.trade.model.TradeAuthenticationResponse
import com.cyvirel.app.mvp.trade.model.TradeDataSetModel
import com.cyvirel.app.mvp.trade.model.TradeDataSubMainPage
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.cyvirel.app.mvp.trade.model.TradePersonInfoSubMainPage
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus

/**
 * What the trading home asks of its presenter: the home's data and the user's registration, the
 * live price, the user's orders (and deleting one), the bundles that open the order form, and the
 * state kept across recreation.
 */
abstract class TradeMainPresenterApi : BasePresenter<TradeMainView>() {

    abstract fun loadTradeMainData(context: Context)

    /** The user's orders; a request while one runs is replayed after it, WITH_DELAY gathers bursts of stream updates. */
    abstract fun requestMyOrder(callState: TradeMainPresenter.MyOrderCallState = TradeMainPresenter.MyOrderCallState.FORCE)

    /** The stream's retry control: View.VISIBLE after repeated disconnects, else View.GONE. */
    abstract fun getRetryVisibility(): Int

    abstract fun resetDisconnectCount()

    abstract fun restoreState(savedInstanceState: Bundle)

    abstract fun saveState(outState: Bundle?)

    abstract fun getSubtitle(): String?

    abstract fun getTradeNumber(): String?

    abstract fun getUserNumber(): String?

    abstract fun isTradeEnabled(): Boolean

    abstract fun getRegistrationStatus(): TradeRegistrationStatus

    abstract fun getUserStatus(): TradeRegistrationStatus

    abstract fun applyAuthentication(response: TradeAuthenticationResponse?)

    abstract fun getMyOrderCode(): String?

    abstract fun createEditOrderBundle(entity: TradeOrderEntity): Bundle

    abstract fun createNewOrderBundle(): Bundle

    abstract fun deleteOrder(entity: TradeOrderEntity)

    abstract fun markRegistrationPending()

    abstract fun clearMyOrder()

    abstract fun acceptTerms()

    abstract fun getPersonInfoPage(): TradePersonInfoSubMainPage?

    abstract fun getDataPage(): TradeDataSubMainPage?

    abstract fun getPersonFullName(): String?

    abstract fun getMyOrderCount(): Int?

    abstract fun getDataSetModel(): TradeDataSetModel?

    abstract fun getMyOrderEntities(): ArrayList<TradeOrderEntity>?

    abstract fun getMyOrderPendingList(): ArrayList<TradeOrderEntity>?

    abstract fun getPriceModel(): TradePriceModel?

    /** Whether the market opened or closed since the home's data was loaded. */
    abstract fun isMarketStateChanged(): Boolean

    abstract fun getAccountResponse(): TradeAccountResponse?

    abstract fun setAccountResponse(response: TradeAccountResponse?)

    abstract fun cancelTimers()
}
