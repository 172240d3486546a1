package core.common.base.mvp.wallet

import android.text.TextUtils
import android.util.Patterns
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.BaseRequestInterceptor
import app.api.buildApiRequest as apiParams
import app.resources3.StringResourceIds
import com.cyvirel.app.App
import com.cyvirel.app.mvp.wallet.WalletAnalytics
import com.cyvirel.app.mvp.wallet.model.WalletStatementsReportRequest
import ir.welvotra.android.api.AppApiService

/**
 * Sends the report request (GetWalletReport) through the app's service factory, as the wallet's
 * StatementsPresenter does: an empty or malformed email is refused on the email field, the
 * server's answer is shown as sent, its error as an error.
 */
class WalletStatementsReportPresenterImpl : WalletStatementsReportPresenter() {

    override fun requestReport(email: String, scope: Int) {
        if (TextUtils.isEmpty(email)) {
            view?.showEmailError(StringResourceIds.ap_general_error_empty_email)
        } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            WalletAnalytics.logStatementReport(scope)
            val request = apiParams {
                opcode = RequestType.GetWalletReport
                requestBody = WalletStatementsReportRequest(email, scope)
            }
            App.getComponent().getServiceFactory().create(AppApiService::class.java).call(request)
                .enqueue(object : BaseRequestInterceptor() {
                    override fun onViewEvent(error: ApiError?) {
                        if (isViewAttached()) view?.showError(error?.message)
                    }

                    override fun onErrorEvent(response: ApiResponse) {
                        if (isViewAttached()) view?.showSuccess(response.description)
                    }
                })
        } else {
            view?.showEmailError(StringResourceIds.ap_general_error_invalid_email)
        }
    }
}
