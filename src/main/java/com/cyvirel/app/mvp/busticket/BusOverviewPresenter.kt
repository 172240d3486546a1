package com.cyvirel.app.mvp.busticket

import android.app.Activity

/** The older bus overview's presenter: the page's data, the rules tick, the discount code and the payment. */
interface BusOverviewPresenter {
    fun attachView(view: BusOverviewView)
    fun setRulesAccepted(accepted: Boolean)
    fun submitDiscount(activity: Activity, code: String)
    fun onRemoveDiscountClick(activity: Activity)
    fun removeDiscount(activity: Activity)
    fun applyDiscount(activity: Activity, mobile: String)
}
