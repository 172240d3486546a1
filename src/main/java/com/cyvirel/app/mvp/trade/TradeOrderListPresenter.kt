package com.cyvirel.app.mvp.trade

import com.cyvirel.app.managers.pagination.PaginationPage

/** A presenter of a paged order list: loads the next page (reset: from the first page). */
interface TradeOrderListPresenter {
    fun refreshOrders(onlySuccess: Boolean, page: PaginationPage?, reset: Boolean = false)
}
