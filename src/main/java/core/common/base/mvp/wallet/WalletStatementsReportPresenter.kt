package core.common.base.mvp.wallet

import app.core.main.mvp.BasePresenter

/**
 * Requests a wallet statements report for an email address and a time scope.
 */
abstract class WalletStatementsReportPresenter : BasePresenter<WalletStatementsReportView>() {
    abstract fun requestReport(email: String, scope: Int)
}
