package d.j.a.n.t

import app.core.main.mvp.BasePresenter

/** Loads the purchase agreement for the user the page was opened for. */
abstract class TradeBuyEditLicencePresenter : BasePresenter<TradeBuyEditLicenceView>() {
    /** Names the user and loads the agreement for them. */
    abstract fun setUserName(userName: String)

    abstract fun loadAgreement()
}
