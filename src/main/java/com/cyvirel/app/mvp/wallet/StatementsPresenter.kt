/*
 * Checks an email address and either reports a missing or invalid address to the attached
 * WalletView, or logs the report and sends a statement report request for that email and amount.
 * Progress stays visible from the send until one of the two request callbacks fires. Each callback
 * hides the progress and shows a message or title only while a view is still attached.
 */
package com.cyvirel.app.mvp.wallet

import android.text.TextUtils
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import com.cyvirel.app.mvp.wallet.model.WalletStatementsReportRequest
import ir.welvotra.android.api.AppApiService
import app.base.LanguageManager
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.resources3.StringResourceIds
import android.util.Patterns

class StatementsPresenter(doctorNetwork: ServiceFactory, lang: LanguageManager) :
    WalletReportBasePresenter(lang) {

    /**
     * The service is built from the factory only when the first valid request is sent.
     */
    private val apiService: AppApiService by lazy {
        doctorNetwork.create(AppApiService::class.java)
    }

    override fun showErrorCode(email: String, amount: Int) {
        // If the attached view is not a WalletView, this is null and every view call below is
        // skipped.
        val view = view as? WalletView
        if (TextUtils.isEmpty(email)) {
            view?.showErrorResource(StringResourceIds.ap_general_error_empty_email)
        } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            WalletAnalytics.logStatementReport(amount)
            val request = apiParams {
                opcode = RequestType.GetWalletReport
                requestBody = WalletStatementsReportRequest(email, amount)
            }
            view?.showProgress()
            apiService.call(request).enqueue(object : BaseRequestInterceptor() {
                override fun onViewEvent(error: ApiError?) {
                    // The reply can arrive after the view detaches, so the callback returns early
                    // rather than updating a gone screen.
                    if (!isViewAttached()) {
                        return
                    }
                    view?.hideProgress()
                    view?.showMessage(error?.message)
                }

                override fun onErrorEvent(response: ApiResponse) {
                    if (!isViewAttached()) return
                    view?.hideProgress()
                    view?.showTitle(response.description)
                }
            })

        } else {
            view?.showErrorResource(StringResourceIds.ap_general_error_invalid_email)
        }
    }
}
