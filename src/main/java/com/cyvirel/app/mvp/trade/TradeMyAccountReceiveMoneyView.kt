package com.cyvirel.app.mvp.trade

import androidx.fragment.app.Fragment
import app.core.main.mvp.MvpView

/**
 * The receive-money page as its presenter sees it: the date and account pages it shows, and the
 * outcome dialogs.
 */
interface TradeMyAccountReceiveMoneyView : MvpView {
    fun replaceFragment(fragment: Fragment, animate: Boolean, addToBackStack: Boolean)

    fun showUnknownRequestDialog(date: String?)

    fun showSuccessDialog(date: String?)

    fun showErrorDialog(errorMessage: String)

    fun showDisableReceiveDialog(desc: String?, isFinish: Boolean)

    fun showRetryDialog(errorMessage: String)
}
