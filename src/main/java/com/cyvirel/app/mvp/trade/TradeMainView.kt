package com.cyvirel.app.mvp.trade

import app.core.main.mvp.MvpView
import com.cyvirel.app.managers.lightstream.TradePriceModel
import com.cyvirel.app.mvp.trade.model.TradeDataSetModel
import com.cyvirel.app.mvp.trade.model.TradeDataSubMainPage
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus

/**
 * The trading home (TradeMainActivity) as its presenter (TradeMainPresenter) sees it. The home
 * implements the first group under its own names; the presenter calls the second group, which are
 * the same things under the names the presenter uses.
 */
interface TradeMainView : MvpView {

    fun showLoading()

    fun hideLoading()

    fun dismissLoading()

    /** The user's trading registration (true once registered): the order and account tabs follow it. */
    fun setRefreshing(refreshing: Boolean)

    fun onEnterMoreInfoClick()

    /** The live price stream's retry control (View.VISIBLE after repeated disconnects, else View.GONE). */
    fun updateBadgeCount(count: Int)

    fun onPriceUpdated(tradePrice: TradePriceModel)

    fun updatePrice(phoneNumber: String?, price: TradePriceModel?)

    /** The trading service cannot be reached: a full-page message replaces the tabs. */
    fun showFullScreenPage(message: String?)

    fun showDataSet(tradeDataSetModel: TradeDataSetModel)

    fun showTradeSubMainPage(dataPage: TradeDataSubMainPage?, authUserStatus: TradeRegistrationStatus, personFullName: String?)

    fun showOrders(
        openOrderEntities: ArrayList<TradeOrderEntity>,
        closeOrderEntities: ArrayList<TradeOrderEntity>,
        pendingCount: Int,
        limitationDesc: String?
    )

    /** The home's data could not be had: retry or leave. */
    fun showRetryError(message: String?)

    fun selectOrder(orderType: String?)

    fun showDeleteOrderSuccess(message: String?)

    fun showDeleteOrderFailed(message: String?, tradeOrderEntity: TradeOrderEntity)

    fun showDeleteOrderError(message: String?)

    fun requestReload()

    fun onRegisterClick()

    fun isFinalPrice(): Boolean

    fun showSignUpCongratulation()

    /** The order list could not be had. */
    fun searchOrders(errorMessage: String?)

    /** The tabs and their content shown or hidden while the home's data loads. */
    fun setMainVisibility(visibility: Int)

    /** The registration was refused: the reason, and whether it came from the user's own action. */
    fun showRegistrationFailed(message: String?, showDialog: Boolean)

    // The presenter's names for the same things.

    fun setRetryVisibility(visibility: Int) = updateBadgeCount(visibility)

    fun showPrice(tradePrice: TradePriceModel) = onPriceUpdated(tradePrice)

    fun showMyOrders(
        openOrderEntities: ArrayList<TradeOrderEntity>,
        closeOrderEntities: ArrayList<TradeOrderEntity>,
        pendingCount: Int,
        limitationDesc: String?
    ) = showOrders(openOrderEntities, closeOrderEntities, pendingCount, limitationDesc)

    fun showMyOrderError(message: String?) = searchOrders(message)

    fun setContentState(visibility: Int) = setMainVisibility(visibility)

    fun showChart(tradeDataSetModel: TradeDataSetModel) = showDataSet(tradeDataSetModel)

    /** A status not known yet is "not registered", as the presenter assumes before the home's data loads. */
    fun showRegistration(dataPage: TradeDataSubMainPage?, authUserStatus: TradeRegistrationStatus?, personFullName: String?) =
        showTradeSubMainPage(
            dataPage,
            authUserStatus ?: TradeRegistrationStatus(TradeRegistrationStatus.UserStatus.NOT_REGISTER.ordinal, ""),
            personFullName
        )

    /** The user's number (the formatted volume line) and the price. */
    fun showVolume(formattedVolume: String?, price: TradePriceModel?) = updatePrice(formattedVolume, price)

    fun showCongratulations() = showSignUpCongratulation()

    fun setRegistered(registered: Boolean) = setRefreshing(registered)

    fun showReachabilityError(message: String?) = showFullScreenPage(message)

    fun showError(message: String?) = showRetryError(message)

    fun showDeleteSuccess(message: String?) = showDeleteOrderSuccess(message)

    fun showOrderDeleteFailure(message: String?, tradeOrderEntity: TradeOrderEntity) =
        showDeleteOrderFailed(message, tradeOrderEntity)

    fun showDeleteError(message: String?) = showDeleteOrderError(message)

    fun updateOrderId(orderId: String?) = selectOrder(orderId)
}
