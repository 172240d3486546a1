package com.cyvirel.app.mvp.micropayment

import android.content.Intent
import android.net.Uri
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.JsonConverters
import app.api.ServiceFactory
import app.barcode.scan.BarcodeScanPresenter
import app.base.LanguageManager
import app.dialog2.MessageDialog
import app.message4.MessageDispatcher
import app.mvp.sync.WithdrawLirView
import app.resources3.StringResourceIds
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.MainScope
import notification.payload.NotificationPayload
import javax.inject.Inject

/**
 * Presenter of the micro payment scanner page: routes scanned codes through the barcode scan
 * presenter, keeps the merchant chosen for the entered code, and asks the server whether the
 * withdraw-lira button is shown (InquiryWithdrawLiraInfo).
 */
class MicroPaymentPresenter @Inject constructor(
    serviceFactory: ServiceFactory,
    messageDispatcher: MessageDispatcher,
    lang: LanguageManager
) : MicropaymentBasePresenter(lang) {

    private val apiService: AppApiService by lazy { serviceFactory.create(AppApiService::class.java) }

    private val scanPresenter = BarcodeScanPresenter(messageDispatcher, lang, serviceFactory, MainScope())

    private var withdrawLirView: WithdrawLirView? = null
    private var sourceType: SourceType = SourceType.USER
    private var merchantCompanyId: String = ""
    private var merchantCompanyName: String = ""
    private var withdrawLirInfo: InquiryWithdrawLirInfoResponseData? = null
    private var intent: Intent? = null

    /** Attaches the page and hands its navigator to the barcode scan presenter. */
    fun attachView(view: WithdrawLirView) {
        withdrawLirView = view
        attach(view.activity, view)
        scanPresenter.attach(0, view.navigator, object : BarcodeScanPresenter.BarcodeScanListener {
            override fun onSuccess(payload: NotificationPayload) {
                withdrawLirView?.resetForm()
            }

            override fun onError(message: String?) {
                val context = getContext() ?: return
                withdrawLirView?.bindState(
                    MessageDialog.build(
                        2,
                        context.getString(StringResourceIds.ap_general_error),
                        message ?: context.getString(StringResourceIds.ap_scan_process_barcode_error),
                        context.getString(StringResourceIds.ap_general_confirm)
                    )
                )
                withdrawLirView?.resetForm()
            }
        })
    }

    override fun detach() {
        super.detach()
        scanPresenter.detach()
        withdrawLirView = null
    }

    override fun getMessageActions(): BarcodeScanPresenter = scanPresenter

    /** The default agreement text, shown when the dialog has no message of its own. */
    override fun getMessageTitle(): String =
        getContext()?.getString(StringResourceIds.ap_telepardaz_sync_218_default_text) ?: ""

    /** Keeps the merchant company chosen for the entered code; empty values clear it. */
    override fun showMessage(message: String, title: String) {
        merchantCompanyId = message
        merchantCompanyName = title
    }

    /**
     * Confirms the entered code: an empty code shows the empty-field error; otherwise the code is
     * routed like a scanned one, carrying the page's source type.
     */
    override fun setSourceType(sourceType: SourceType) {
        this.sourceType = sourceType
        val view = withdrawLirView ?: return
        val code = view.phoneNumber
        if (code.isNullOrEmpty()) {
            view.showInquiryError(getContext()?.getString(StringResourceIds.ap_general_is_empty) ?: "")
            return
        }
        scanPresenter.scanBarcode(view.activity, code)
    }

    override fun launchIntent(intent: Intent) {
        this.intent = intent
    }

    /** Resumes the page: asks again whether the withdraw-lira button is shown. */
    override fun onRetry() {
        dismiss()
    }

    /** Opens the withdraw-lira deep link the last inquiry returned. */
    override fun hideProgress() {
        val deeplink = withdrawLirInfo?.deeplink
        if (deeplink.isNullOrEmpty()) return
        withdrawLirView?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
    }

    /** Asks the server (InquiryWithdrawLiraInfo) whether and how the withdraw-lira button is shown. */
    override fun dismiss() {
        val builder = ApiRequestConfigBuilder()
        builder.opcode = RequestType.InquiryWithdrawLiraInfo
        apiService.call(builder.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onViewEvent(apiError: ApiError?) {
                if (!isViewAttached) return
                withdrawLirView?.showInquiryResult(InquiryWithdrawLirInfoResponseData(false, null, null, null))
            }

            override fun onErrorEvent(apiResponse: ApiResponse) {
                if (!isViewAttached) return
                val info = JsonConverters.fromJson(
                    apiResponse.errorJson, InquiryWithdrawLirInfoResponseData::class.java
                ) ?: InquiryWithdrawLirInfoResponseData(false, null, null, null)
                withdrawLirInfo = info
                withdrawLirView?.showInquiryResult(info)
            }
        })
    }
}
