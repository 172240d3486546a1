package d.j.a.n.t

import app.core.main.mvp.MvpView

/** The purchase agreement page of the trading buy flow. */
interface TradeBuyEditLicenceView : MvpView {
    fun showAgreement(agreementMessage: String)

    /** The agreement could not be had; null when there is no message to show. */
    fun showError(message: String?)
}
