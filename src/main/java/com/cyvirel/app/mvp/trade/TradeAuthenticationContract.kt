package com.cyvirel.app.mvp.trade

import am.FrequentlyPersonBinder
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import java.util.Date

/** What the trading authentication page asks of its presenter. */
abstract class TradeAuthenticationContract : BasePresenter<TradeAuthenticationView>() {

    /** Whether the trading sign-up follows a successful authentication. */
    abstract fun setSignUpRequired(signUpRequired: Boolean)

    /** Whether that sign-up opens on the user's earlier sign-up to edit it. */
    abstract fun setSignUpEditMode(signUpEditMode: Boolean)

    /** Sends the national code, birth date and stock code (null: the user has none). */
    abstract fun authenticate(nationalCode: String, birthDate: Date, stockCode: String?)

    /** The saved persons become the national code's suggestions; a pick fills the birth date. */
    abstract fun bindFrequentInputs(nationalCode: ApLabelAutoComplete, birthDate: ApLabelTextView,
                                    listener: FrequentlyPersonBinder.Callback)
}
