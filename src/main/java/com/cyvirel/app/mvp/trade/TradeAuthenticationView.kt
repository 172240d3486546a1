package com.cyvirel.app.mvp.trade

import android.os.Bundle
import app.core.main.mvp.MvpView
import com.cyvirel.app.mvp.trade.model.TradeAuthenticationResponse
import java.util.Date

/** The trading authentication page as its presenter sees it. */
interface TradeAuthenticationView : MvpView {

    /** A saved person's birth date was picked with their national code. */
    fun setBirthDate(date: Date?)

    fun clearBirthDate()

    /** The user is authenticated: the server's message (or none), the answer and the person's name. */
    fun showAuthenticationResult(message: String?, authenticateResult: TradeAuthenticationResponse, personName: String?)

    /** Authenticated, and the trading sign-up follows (its extras). */
    fun openSignUpPage(bundle: Bundle)

    /** The authentication was refused or did not reach the server. */
    fun showDeleteAuthenticationError(message: String?)

    fun finishWithResult(bundle: Bundle)

    /** The sign-up page's description the page was opened with. */
    fun getSignUpDescription(): String?
}
