package com.cyvirel.app.mvp.raja

import app.core.main.mvp.MvpView

/** The train summary page as its presenter sees it: the passengers' summary, or why it failed. */
interface RajaSummeryView : MvpView {
    fun showPassengerSummery(responseModel: SummeryPassengerResponceModel)

    /** A failure the page can only be left on. */
    fun showError(message: String?)

    /** A failure the summary may be asked again on. */
    fun showRetryError(message: String?)

    fun showErrorResource(resId: Int)
}
