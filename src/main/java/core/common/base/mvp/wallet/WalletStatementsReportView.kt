package core.common.base.mvp.wallet

import app.core.main.mvp.MvpView

/**
 * The older wallet statements report page as its presenter sees it: the sent report's message,
 * the request's error and the email field's error.
 */
interface WalletStatementsReportView : MvpView {
    fun showSuccess(successMessage: String?)

    fun showError(errorMsg: String?)

    fun showEmailError(stringResourceId: Int)
}
