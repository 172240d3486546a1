/*
 * Runs the token-verification step of a card transfer for a CardTransferInquiryView. handleIntent
 * loads the pending CardTransferRequest and shows its report text, validateToken checks the
 * entered token, and confirmWithToken hands the view a request that carries that token. The
 * countdown state lives in remainingMillis and expireTime: readTimeoutFromIntent, restoreState or
 * a resend response fill them, and startCountDown consumes them and ends by opening card
 * registration. resendVerifyCode needs handleIntent to have run first, and saveState with
 * restoreState carry the expiry across recreation.
 */
package com.cyvirel.app.mvp.transfer

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult2
import api.request.BusinessError
import api.request.RequestType
import app.base.LanguageManager
import com.cyvirel.app.models.transfer.CardTransferRequest
import app.net.ssl.ProfileErrors
import ir.welvotra.android.api.AppApiService
import app.api.BaseRequestInterceptor
import app.api.JsonConverters
import app.api.ServiceFactory
import app.api.buildApiRequest
import app.resources3.StringResourceIds
import app.transactions.ReportFactory
import app.transactions.RequestParser
import app.cardtransfer.CardTransferInquiryView
import com.cyvirel.app.mvp.transfer.CardTransferOpCodeData as OpCodeData

class CardTransferVerifyPresenter(doctorNetwork: ServiceFactory, languageManager: LanguageManager) : BaseTransferPresenter<CardTransferInquiryView>(languageManager) {

    /**
     * Set only by handleIntent; resendVerifyCode dereferences it with !!, so a request must have
     * been parsed before any resend.
     */
    private var transferRequest: CardTransferRequest? = null

    /**
     * Read from the intent's SOURCE_CARD_BUNDLE_KEY extra and sent as the resend request's second
     * value, or as empty text when null.
     */
    private var verifyCode: String? = null

    /**
     * Time left on the countdown in milliseconds; startCountDown skips the timer when this is zero
     * or less.
     */
    private var remainingMillis: Long = 0

    /**
     * Absolute wall-clock expiry in milliseconds, kept in step with remainingMillis so the
     * countdown can be saved and rebuilt.
     */
    private var expireTime: Long = 0

    private var countDownTimer: CountDownTimer? = null

    private val endCounterTimeKey = "endCounterTime"

    private val defaultResendSeconds = 60L

    private val minTokenLength = 4

    val isTimedOut: Boolean
        get() = expireTime < System.currentTimeMillis()

    private val mApiService: AppApiService by lazy {
        doctorNetwork.create(AppApiService::class.java)
    }

    fun handleIntent(intent: Intent?) {
        intent ?: return

        val request = RequestParser.parseRequestFromIntent(intent)
        if (request == null) {
            typedView?.clearDestinationCard()
            typedView?.clearSourceCard()
            return
        }
        transferRequest = request as CardTransferRequest
        verifyCode = intent.getStringExtra(CardTransferVerifyActivity.SOURCE_CARD_BUNDLE_KEY)
        val report = ReportFactory.createReport(
            context,
            request.opcode.code,
            request.subOpcode.code,
            request
        )
        typedView?.showAmountInWords(report.headerText)
        typedView?.setDescription(report.amountText)
    }


    fun readTimeoutFromIntent(intent: Intent?) {
        // The long extra is used as milliseconds as it stands; a missing intent or extra gives 0,
        // so the next startCountDown opens card registration at once.
        remainingMillis = intent?.getLongExtra(CardTransferVerifyActivity.WAIT_SECOND_BUNDLE_KEY, 0L) ?: 0L
        expireTime = System.currentTimeMillis() + remainingMillis
    }

    fun validateToken(token: String): Boolean {
        if (TextUtils.isEmpty(token)) {
            typedView?.setTitleRes(StringResourceIds.ap_general_is_empty)
            return false
        }
        // For example, "123" fails here with the short-input title, while "1234" passes.
        if (token.length < minTokenLength) {
            typedView?.setTitleRes(StringResourceIds.ap_general_error_short_input)
            return false
        }
        return true
    }


    fun resendVerifyCode() {
        typedView?.showProgress()
        typedView?.showInquiryProgress()

        val apiRequest = buildApiRequest {
            opcode = RequestType.ResendCardTranferToken
            requestBody = CardTransferVerifyResendRequest(OpCodeData(
                    transferRequest!!.serverData ?: "",
                    verifyCode ?: "",
                    transferRequest!!.destinationCard?.cardNo ?: ""))
        }
        mApiService.call(apiRequest).enqueue(object : BaseRequestInterceptor() {
            override fun onViewEvent(error: ApiError?) {
                typedView?.hideProgress()

                // Only a BusinessError carries a status code; any other error, or a null one, puts
                // its message on the source card field.
                val errorCode = (error as? BusinessError)?.statusCode
                if (errorCode == ApiResult2.CardTransferExpireToken.code) {
                    typedView?.setDestCardError(error?.message)
                } else {
                    typedView?.setSourceCardError(error?.message)
                }
            }

            override fun onErrorEvent(response: ApiResponse) {
                typedView?.hideProgress()

                val inquiryResponse = JsonConverters.fromJson(response.errorJson, CardTransferVerifyResendResponse::class.java)
                // remainWaitTime is in seconds: 90 gives 90000 ms, and a missing response or field
                // falls back to 60 s, i.e. 60000 ms.
                remainingMillis = 1000 * (inquiryResponse?.remainWaitTime ?: defaultResendSeconds)
                expireTime = System.currentTimeMillis() + remainingMillis
                typedView?.showInquiryLoading()
                startCountDown()
            }
        })
    }

    fun confirmWithToken(intent: Intent, token: String) {

        val extras = intent.extras
        extras?.remove(CardTransferVerifyActivity.WAIT_SECOND_BUNDLE_KEY)

        val request = (RequestParser.parseRequestFromIntent(intent)
                ?: ProfileErrors.throwInvalidRequest(intent)) as CardTransferRequest
        // The token goes into verificationType of a freshly parsed request, not into
        // transferRequest.
        request.verificationType = token
        typedView?.restoreTransferRequest(extras, request)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // With no saved bundle the expiry is now, so remainingMillis becomes 0; a saved expiry 30
        // s ahead gives about 30000 ms.
        expireTime =
                savedInstanceState?.getLong(endCounterTimeKey)
                        ?: System.currentTimeMillis()
        remainingMillis = expireTime - System.currentTimeMillis()
    }

    fun saveState(outState: Bundle?) {
        // Saving the absolute expiry rather than the time left lets a restored screen resume with
        // the time spent away already subtracted.
        outState?.putLong(endCounterTimeKey, expireTime)
    }


    fun startCountDown() {
        if (remainingMillis <= 0) {
            typedView?.openCardRegistration()
            return
        }
        expireTime = System.currentTimeMillis() + remainingMillis
        // Ticks once a second; callbacks can fire after the view detaches, hence the
        // isViewAttached checks.
        countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isViewAttached) {
                    // For 125000 ms this gives 2 minutes and 5 seconds, passed seconds first to
                    // setAmountRange; 45000 ms gives 0 and 45, so only setAmountValue(45) runs.
                    val minutes = millisUntilFinished / 60000
                    val seconds = millisUntilFinished % 60000 / 1000
                    if (minutes > 0) {
                        typedView?.setAmountRange(seconds, minutes)
                    } else {
                        typedView?.setAmountValue(seconds)
                    }
                }
            }

            override fun onFinish() {
                if (isViewAttached) {
                    typedView?.openCardRegistration()
                }
            }
        }

        countDownTimer?.start()
    }

}
