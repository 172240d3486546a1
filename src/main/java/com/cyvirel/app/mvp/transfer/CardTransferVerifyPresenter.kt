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
import network.buildApiRequest
import app.resources3.StringResourceIds
import app.transactions.ReportFactory
import app.transactions.RequestParser
import verify.CardTransferVerifyView
import com.cyvirel.app.mvp.transfer.CardTransferOpCodeData as OpCodeData

internal class CardTransferVerifyPresenter(doctorNetwork: ServiceFactory, languageManager: LanguageManager) : BaseTransferPresenter<CardTransferVerifyView>(languageManager) {

    private var transferRequest: CardTransferRequest? = null

    private var verifyCode: String? = null

    private var remainingMillis: Long = 0

    private var expireTime: Long = 0

    private var countDownTimer: CountDownTimer? = null

    private val endCounterTimeKey = "endCounterTime"

    private val defaultResendSeconds = 60L

    private val minTokenLength = 4

    /**
     * expireTime starts at 0, so this reads true until a timeout is read or restored.
     */
    val isTimedOut: Boolean
        get() = expireTime < System.currentTimeMillis()

    private val mApiService: AppApiService by lazy {
        doctorNetwork.create(AppApiService::class.java)
    }

    fun handleIntent(intent: Intent?) {
        intent ?: return

        val request = RequestParser.parseRequestFromIntent(intent)
        if (request == null) {
            view?.clearDestinationCard()
            view?.hideLoading()
            return
        }
        // Throws ClassCastException if the parsed request is not a CardTransferRequest.
        transferRequest = request as CardTransferRequest
        verifyCode = intent.getStringExtra(CardTransferVerifyActivity.verifyCodeKey())
        val report = ReportFactory.createReport(
            context,
            request.opcode.id,
            request.subOpcode.id,
            request
        )
        view?.showAmountInWords(report.headerText)
        view?.setDescription(report.amountText)
    }


    fun readTimeoutFromIntent(intent: Intent?) {
        // A missing extra or a null intent gives 0, and startCountDown then opens card
        // registration at once.
        remainingMillis = intent?.getLongExtra(CardTransferVerifyActivity.remainTimeKey(), 0L) ?: 0L
        expireTime = System.currentTimeMillis() + remainingMillis
    }

    fun validateToken(token: String): Boolean {
        if (TextUtils.isEmpty(token)) {
            view?.setTitleRes(StringResourceIds.ap_general_is_empty)
            return false
        }
        if (token.length < minTokenLength) {
            view?.setTitleRes(StringResourceIds.ap_general_error_short_input)
            return false
        }
        return true
    }


    /**
     * Needs handleIntent to have stored a request first, because transferRequest is read with !!.
     */
    fun resendVerifyCode() {
        view?.showProgress()
        view?.showInquiryProgress()

        val apiRequest = buildApiRequest {
            opcode = RequestType.ResendCardTranferToken
            requestBody = CardTransferVerifyResendRequest(OpCodeData(
                    transferRequest!!.serverData ?: "",
                    verifyCode ?: "",
                    transferRequest!!.destinationCard?.cardNo ?: ""))
        }
        mApiService.call(apiRequest).newHandle(object : BaseRequestInterceptor() {
            override fun onViewEvent(error: ApiError?) {
                view?.hideProgress()

                // Only a business error with the expired-token status is shown on the destination
                // card; every other error goes to the source card.
                val errorCode = (error as? BusinessError)?.statusCode
                if (errorCode == ApiResult2.CardTransferExpireToken.code) {
                    view?.showDestinationCardError(error?.message)
                } else {
                    view?.showSourceCardError(error?.message)
                }
            }

            override fun onErrorEvent(response: ApiResponse) {
                view?.hideProgress()

                val inquiryResponse = JsonConverters.fromJson(response.body, CardTransferVerifyResendResponse::class.java)
                // The server wait is in seconds and defaults to 60; for example, 90 becomes 90,000
                // ms.
                remainingMillis = 1000 * (inquiryResponse?.remainWaitTime ?: defaultResendSeconds)
                expireTime = System.currentTimeMillis() + remainingMillis
                view?.showInquiryLoading()
                startCountDown()
            }
        })
    }

    fun confirmWithToken(intent: Intent, token: String) {

        val extras = intent.extras
        // The extras handed back to the view no longer carry the remaining time.
        extras?.remove(CardTransferVerifyActivity.remainTimeKey())

        val request = (RequestParser.parseRequestFromIntent(intent)
                ?: ProfileErrors.throwInvalidRequest(intent)) as CardTransferRequest
        request.verificationType = token
        view?.restoreTransferRequest(extras, request)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // Without saved state, the remaining time comes out at about 0. A bundle that lacks the
        // key gives 0, so the remaining time goes negative and startCountDown opens card
        // registration.
        expireTime =
                savedInstanceState?.getLong(endCounterTimeKey)
                        ?: System.currentTimeMillis()
        remainingMillis = expireTime - System.currentTimeMillis()
    }

    fun saveState(outState: Bundle?) {
        outState?.putLong(endCounterTimeKey, expireTime)
    }


    fun startCountDown() {
        if (remainingMillis <= 0) {
            view?.openCardRegistration()
            return
        }
        // Re-anchors the end time to now so that saveState stores the deadline of this run.
        expireTime = System.currentTimeMillis() + remainingMillis
        countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isViewAttached) {
                    // For example, 125,000 ms shows 2 minutes and 5 seconds; under a minute only
                    // the seconds are shown.
                    val minutes = millisUntilFinished / 60000
                    val seconds = millisUntilFinished % 60000 / 1000
                    if (minutes > 0) {
                        view?.setAmountRange(seconds, minutes)
                    } else {
                        view?.setAmountValue(seconds)
                    }
                }
            }

            override fun onFinish() {
                // Callbacks after the view detaches are ignored.
                if (isViewAttached) {
                    view?.openCardRegistration()
                }
            }
        }

        countDownTimer?.start()
    }

}
