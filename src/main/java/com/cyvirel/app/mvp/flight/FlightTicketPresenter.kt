package com.cyvirel.app.mvp.flight

import android.app.Activity
import app.core.main.mvp.BasePresenter

/** The ticket review page's presenter: the picked flights, the passengers and the totals. */
abstract class FlightTicketPresenter : BasePresenter<SelectFlightTicketView>() {
    abstract fun bindActivity(activity: Activity)
    abstract fun getTripLabel(isMove: Boolean): String
    abstract fun adultCount(): Int
    abstract fun childCount(): Int
    abstract fun infantCount(): Int
    abstract fun moveTotal(): Long
    abstract fun returnTotal(): Long
}
