/*
 * Drives a card-to-card transfer screen on top of the shared PaymentPresenter payment flow. init
 * reads the need_inquiry and verify_need flags from the intent, and submitCardPayment routes each
 * submit. With inquiry on, it sends an inquiry request. With verify on, it opens a code dialog.
 * Otherwise it hands over to the base payment. An inquiry response is copied into the
 * CardTransferRequest, written back into the stored intent and re-fed to the flow controller, and
 * then a confirm dialog or a code dialog opens. Confirming sets inquiryPending and submits again,
 * so the second pass skips both branches and reaches the base flow.
 */
package app.cardtransfer

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.os.BundleCompat
import app.callbacks3.ResultCallbacks
import com.cyvirel.app.managers.transfer.InquiryTimeManager
import com.cyvirel.app.models.profile.tele.WebPaymentRequest
import com.cyvirel.app.models.transfer.CardTransferRequest
import com.cyvirel.app.mvp.payment.ExpiredCardChecker
import com.cyvirel.app.mvp.payment.PaymentPresenter
import com.cyvirel.app.mvp.payment.PaymentPresenterApi
import com.cyvirel.app.mvp.payment.PaymentWayPresenter
import com.cyvirel.app.mvp.payment.WalletChargePresenter
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController
import com.cyvirel.app.mvp.transfer.CardTransferInquiryResExtraData
import com.cyvirel.app.mvp.transfer.CardTransferOpCodeData
import com.cyvirel.app.mvp.transfer.CardTransferInquiryResExtraError
import com.cyvirel.app.mvp.transfer.CardTransferVerifyResendRequest
import com.cyvirel.app.mvp.transfer.CardTransferVerifyResendResponse
import transfer.dialogs.CardTransferDialog
import transfer.dialogs.VerifyTransferDialog
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.appayment.card.CardPaymentModel
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback
import ir.welvotra.android.appayment.core.base.ReqTranCard
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.CardUsageType
import ir.welvotra.android.appayment.core.model.Cvv2Status
import ir.welvotra.android.appayment.core.model.JsPaymentConfig
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.json.Json
import kotlinx.coroutines.CoroutineScope
import app.base.LanguageManager
import app.logging.AppLogger as Logger
import app.message4.MessageDispatcher
import app.api.BaseRequestInterceptor
import app.api.JsonConverters
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import org.json.JSONObject
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult2 as ApiResult
import api.request.BusinessError
import api.request.RequestType
import app.transactions.RequestParser
import app.resources3.StringResourceIds
import app.json.JsonSource
import di.module.SettingsStore
import app.text.StringUtils
import app.util2.formatDuration
import app.util2.showToast
import java.util.Locale

/**
 * Adds transfer-specific inquiry, verification and dialog handling to the base payment presenter;
 * the constructor callback is kept for later re-initialisation of logic.
 */
class CardTransferPresenter(
    ctx: Context, private val logic: PaymentFlowController, walletPresenter: WalletChargePresenter,
    paymentWayPresenter: PaymentWayPresenter?, callback: PaymentProcessCallback?, private val preference: SettingsStore, private val cardRepository: CardDao,
    doctorNetwork: ServiceFactory,
    messageService: MessageDispatcher,
    coroutineScope: CoroutineScope,
    languageManager: LanguageManager
) : PaymentPresenter(ctx, logic, walletPresenter, paymentWayPresenter, null, messageService, coroutineScope, languageManager), PaymentPresenterApi,
    ResultCallbacks {

    companion object {
        /**
         * Builds the AppApiService from the factory; apiService below calls it lazily on first
         * use.
         */
        private fun ServiceFactory.apiService(): AppApiService =
            this.create(AppApiService::class.java)
    }

    /**
     * Set by init from the need_inquiry extra; while true, onVisibilityChanged, onPause,
     * onDismissed, onTimerCheck and onTimeUpdated also react.
     */
    @Volatile
    private var needInquiry = false
    /**
     * Set true by either dialog's confirm action so the next submitCardPayment skips the inquiry
     * and verify branches; cancel and the final fall-through clear it again.
     */
    @Volatile
    private var inquiryPending = false
    /**
     * Set by init from the verify_need extra; routes submits through the code-entry dialog.
     */
    private var verifyNeeded = false
    /**
     * Intent from init; it supplies source_card and wait_time, and attachRequestData writes the
     * updated request back into it.
     */
    private var intent: Intent? = null
    /**
     * Confirmation dialog opened by startVerifyCountdown.
     */
    private var verifyTimer: CardTransferDialog? = null
    /**
     * Code-entry dialog opened by startInquiryCountdown; resendVerifyCode updates its retry state
     * and timeout.
     */
    private var inquiryTimer: VerifyTransferDialog? = null

    /**
     * Callback handed to logic.init every time attachRequestData re-initialises the flow.
     */
    private var processCallback = callback

    private val apiService: AppApiService by lazy { doctorNetwork.apiService() }

    /**
     * Yields null when the attached view is not a PaymentCardTransferView, so every view call
     * below is null-tolerant.
     */
    override fun getView(): PaymentCardTransferView? = super.getView() as? PaymentCardTransferView


    /**
     * Read fresh from the intent extras on each access; null when there is no intent or no
     * source_card entry.
     */
    val sourceCard: UserCard?
        get() = intent?.extras?.let { bundle ->
            BundleCompat.getParcelable(bundle, "source_card", UserCard::class.java)
        }

    /**
     * Branch order matters: inquiry is checked before verification, and both are bypassed only
     * while inquiryPending is true.
     */
    override fun submitCardPayment(s: String?) {
        if (needInquiry && !inquiryPending) {
            inquire(s)
            return
        }

        // A pin passed in wins over the view's pin2Text; nothing happens unless card and pin both
        // validate.
        if (verifyNeeded && !inquiryPending) {
            val currentIntent = intent
            if (currentIntent != null) {
                val viewPin = getView()?.pin2Text
                val pin = s ?: viewPin
                if (validateCard(sourceCard) && validatePin(pin)) {
                    val request = RequestParser.parseRequestFromIntent(currentIntent)
                    // A missing wait_time gives 0, which is passed to the dialog as its timeout.
                    val waitTime = currentIntent.extras?.getLong("wait_time") ?: 0L
                    // The request parsed from the intent must be a CardTransferRequest, or the
                    // cast throws.
                    startInquiryCountdown(request as CardTransferRequest, waitTime, s)
                }
            }
            return
        }

        // Continue with the regular payment flow
        inquiryPending = false
        // Clearing inquiryPending before this call means a later submit starts the inquiry or
        // verify step over.
        super.submitCardPayment(s)
    }

    fun startInquiryCountdown(request: CardTransferRequest, waitTime: Long, pin: String?) {
        // Dismisses a still-showing code dialog so only one is on screen.
        if (inquiryTimer?.isShowing() == true) inquiryTimer?.dismiss()
        // The dialogs need the screen's themed context (the attached view's), not PaymentPresenter's
        // own context field, which holds the application context.
        val ctx = getContext()!!
        inquiryTimer = VerifyTransferDialog.create(ctx)
            .also { it.bindDetails(
                request.amount.toString(),
                request.destinationCard.cardNo,
                request.holderName,
                request.paymentDescription,
                getView()?.paymentModel
            ) }
            .setCodeSubmitAction { code ->
                request.setVerificationType(code)
                // The request is written into the intent and logic is re-initialised before the
                // resubmit, so the base flow pays with the entered verification type.
                attachRequestData(request)
                inquiryPending = true
                // Because inquiryPending is now true, this call falls through to the base payment.
                submitCardPayment(pin)
            }
            .setRetryAction { resendVerifyCode(request) }
            .also { it.setCancelAction {
                // Cancelling resets the flag so the next submit runs the inquiry or verification
                // again.
                inquiryPending = false
                getView()?.hideProgress()
            } }
            .setTimeout(waitTime, false)
        // Shows the dialog only after the details, actions and timeout have been set.
        inquiryTimer?.show()
    }


    val isOtpEnabled: Boolean
        get() = false

    val isCardPayment: Boolean
        get() = true

    /**
     * cvv2Required becomes true only for a WebPaymentRequest with Cvv2Status.FORCE; otherwise it
     * follows internetChannelEnabled, and is false when config is null.
     */
    override fun applyPaymentConfig(config: JsPaymentConfig?) {
        val isWebPayment = logic.request is WebPaymentRequest

        cvv2Required = if (isWebPayment && logic.request.cvv2Status == Cvv2Status.FORCE) {
            true
        } else {
            config?.internetChannelEnabled ?: false
        }

        // The CVV2 field is only touched when the selected way type is 2, the way init selects.
        val isCvv2Visible = getView()?.selectedWayType == 2
        if (isCvv2Visible) {
            getView()?.setCvv2Visible(cvv2Required)
        }

        config?.let {
            // Each config field is applied only when present; absent ones leave the current value.
            it.pinMinLen?.let { pinLen ->
                minPinLength.set(pinLen.toInt())
            }
            it.dynamicPinActive?.let { otpEnabled ->
                this.otpActive = otpEnabled
                setOtpType(otpEnabled)
            }
            it.dynamicPinEnabled?.let { enabled ->
                val selectedCard = activeCard

                // The config value is kept when the active card number has 16 or 19 characters or
                // the card has a non-empty cardId; for example, an 18-character number with an
                // empty cardId gives false.
                this.dynamicPinEnabled = if (selectedCard != null && selectedCard.cardNo.length == 16) {
                    enabled
                } else if (selectedCard?.cardNo?.length == 19) {
                    enabled
                } else if (!StringUtils.isEmpty(selectedCard?.cardId)) {
                    enabled
                } else {
                    false
                }

                updateDynamicPinState(selectedCard)
            }
        }
    }

    /**
     * Call to when payment process is started from an application
     *
     * @param intent   with requested configurations
     * @param callback callback to get information of payment processing task
     */

    override fun init(intent: Intent?, callback: PaymentProcessCallback?) {
        // Flags are read before any view update, and both default to false when the intent or its
        // extras are missing.
        this.intent = intent
        needInquiry = intent?.extras?.getBoolean("need_inquiry", false) ?: false
        verifyNeeded = intent?.extras?.getBoolean("verify_need", false) ?: false
        paymentWay = 2
        getView()?.selectWay(2)
        // Starts the amount note with the payment description, or empty when it is blank or null.
        var sb: StringBuilder? = StringBuilder(
            (logic.request as CardTransferRequest).paymentDescription
                ?.takeIf { it.isNotBlank() } ?: ""
        )
        val msg = (logic.request as CardTransferRequest).paymentDescription
        // The inquiry path shows the destination card and logic.report's amount text, and it does
        // not call super.init. The other path formats the request amount and runs the base init.
        if (needInquiry) {
            val r = logic.request as CardTransferRequest
            getView()?.showDestCard(r.destinationCard.cardNo, r.holderName, r.isDestinationApCard)
            // Example: description "Rent" gives "Rent", a blank line, then the without-inquiry
            // text; an empty description gives only that text.
            if (sb!!.isNotBlank()) sb.append("\n\n")
            sb = sb.append(appContext.getString(StringResourceIds.ap_card_transfer_without_inquiry_description))
            getView()?.showAmount(logic.report.amountText)
            getView()?.showCardDetails(this.activeCard)
        } else {
            getView()?.showAmount(CurrencyFormatter.getInstance().format(logic.request.amount))
            super.init(intent, callback)
        }
        // The note is shown only when it has content.
        if (sb!!.isNotBlank()) {
            getView()?.showAmountNote(sb.toString())
        }
    }

    fun onTimerStarted() {}

    override fun onVisibilityChanged(z: Boolean) {
        if (needInquiry) {
            // In inquiry mode, progress visibility follows the visibility flag passed in.
            getView()?.setProgressVisible(z)
        }
    }

    fun isFinishOnBack(): Boolean {
        return true
    }

    fun onRetry() {
        if (needInquiry || verifyNeeded) {
            getView()?.hideKeyboard()
        }
    }

    /**
     * With cvv2Required it returns the save-expiry flag, pin, CVV2 and an MMYY expiry; without it,
     * only the pin.
     */
    fun buildCardPaymentModel(pin: String?, card: UserCard?): CardPaymentModel? {
        return if (cvv2Required) {
            var strMonthYear: String
            strMonthYear = ""
            try {
                // "0000" is sent when the card has a saved expiry and the view is not loading;
                // otherwise month "3" and year "7" become "0307".
                strMonthYear = if (card!!.isExpirySaved && !getView()!!.isLoading) {
                    "0000"
                } else {
                    String.format(
                        Locale.US,
                        "%02d%02d",
                        Integer.parseInt(getView()!!.monthText),
                        Integer.parseInt(getView()!!.expireYear)
                    )
                }
            } catch (e: Exception) {
                // A parse failure, or a null card or view inside the try, is logged and leaves the
                // expiry as "".
                Logger.logException(e)
            }
            // Defaults to true, giving flag 1 when the setting was never stored.
            val saveExpDate = preference.getBoolean("save_card_expiration", true)
            CardPaymentModel(
                if (saveExpDate) 1 else 0,
                pin,
                getView()!!.cvv2Text,
                strMonthYear
            )
        } else CardPaymentModel(pin)
    }

    /**
     * Returns json of selected card
     *
     * @return json of selected card
     */
    fun buildCardJson(): String? {
        // Returns null when no source card is in the intent; callers substitute "".
        val selectedCard = sourceCard
        return if (selectedCard != null) {
            Json.serializableToJson(
                ReqTranCard.create(
                    selectedCard,
                    CardUsageType.NORMAL, 0
                )
            )
        } else null
    }

    fun onPause() {
        // In inquiry mode it detaches the timer callback and persists the inquiry cache when the
        // screen pauses.
        if (needInquiry) {
            InquiryTimeManager.clearCallback()
            InquiryTimeManager.saveCache()
        }
    }

    override fun onDismissed() {
        if (needInquiry) {
            // Restores the next-step label and progress in inquiry mode once a dialog closes.
            getView()?.setButtonText(
                appContext.getString(StringResourceIds.ap_general_next_step)
            )
            getView()?.setProgressVisible(true)
        }
    }

    /**
     * Sends the source card, destination card and amount to the server to look up the
     * destination account holder.
     * On success the request is updated with the returned details and the user confirms the
     * transfer, with a verification code when the server asks for one.
     *
     * @param pin pin number
     */
    fun inquire(pin: String?) {
        val cardTransferReq = logic.request as CardTransferRequest
        val card = sourceCard
        var p = getView()?.pin2Text
        if (pin != null) p = pin
        // Returns without sending anything when the card or pin check fails.
        if (!validateCard(card) || !validatePin(p)) return
        // No request is sent when InquiryTimeManager declines the attempt for this card.
        if (InquiryTimeManager.tryConsumeAttempt(card)) {
            val req = cardTransferReq.toApiRequest()
            req.opcode = RequestType.InquiryCardTransfer
            // contentType carries the source card JSON, resourceName the card payment model JSON,
            // and the body the destination card and brief description.
            req.contentType = Json.serializableToJson(
                    ReqTranCard.create(
                        card,
                        CardUsageType.NORMAL, 0
                    )
                )
            val cardPaymentModel = buildCardPaymentModel(p, card)
            req.resourceName = cardPaymentModel?.toJson()
            req.requestBody = CardTransferRequestBody(cardTransferReq)
            apiService.call(req.build()).enqueue(object : BaseRequestInterceptor() {
                // Handles the ApiError outcome: it hides progress, refreshes the timer entry,
                // inspects business errors, then shows one combined error.
                override fun onViewEvent(b_: ApiError?) {
                    getView()?.hideProgress()
                    InquiryTimeManager.refreshCurrentItem()
                    var needReloadCard = false
                    var isCardInputError = false
                    if (b_ is BusinessError) {
                        if (card != null) {
                            // CardNotFound deletes the stored card and asks the view to reload
                            // cards and treat the error as card input.
                            if (b_.statusCode == ApiResult.CardNotFound.code) {
                                cardRepository.removeCardById(card?.cardId)
                                isCardInputError = true
                                needReloadCard = true
                            }
                        }

                        val errorResponse = JsonConverters.fromJson(
                            b_.failureExtraData,
                            CardTransferInquiryResExtraError::class.java
                        )
                        
                        if (errorResponse != null && errorResponse.isCardInputError) {
                            isCardInputError = true
                        }
                        
                        // An expired-card response clears the stored expiry of the view's current
                        // card.
                        if (ExpiredCardChecker.isExpiredCard(b_.actualResponse)) {
                            clearExpiry(getView()?.userCard)
                        }
                    }
                    getView()?.showPaymentError(b_?.message, isCardInputError, needReloadCard)
                }

                // Reads the response's errorJson as the inquiry result; when it does not parse,
                // only progress is hidden and the card is forgotten.
                override fun onErrorEvent(response: ApiResponse) {
                    getView()?.hideProgress()
                    InquiryTimeManager.forgetCard(card)

                    val errRes = JsonConverters.fromJson(
                        response.errorJson,
                        CardTransferInquiryResExtraData::class.java
                    )

                    if (errRes != null) {
                        val req = cardTransferReq
                        // The full description is joined with the request's existing brief
                        // description, for example "A" and "B" become "A", newline, "B"; an empty
                        // "A" gives just "B".
                        var desc = errRes.fullDescription
                        if (!TextUtils.isEmpty(req.briefDescription)) {
                            if (desc.isNotEmpty()) {
                                desc += "\n"
                            }
                            desc += req.briefDescription
                        }
                        req.setPaymentDescription(errRes.paymentDescription)
                        req.setFullDescription(desc)
                        req.setOperatorBankId(errRes.bankId)
                        req.serverData = errRes.serverData
                        req.setJsServerData(errRes.jsServerData)
                        req.setHolderName(errRes.holderName)
                        req.setBriefDescription(errRes.briefInfo)
                        req.setContinuePayment(errRes.stayInPayment)
                        req.setDestinationApCard(errRes.isDestApCard)
                        // The updated request goes into the intent and logic before either dialog
                        // opens.
                        attachRequestData(req)
                        getView()?.showDestCard(
                            req.destinationCard.cardNo,
                            req.holderName,
                            req.isDestinationApCard
                        )
                        // needVerifyCode selects the code-entry dialog; otherwise only a
                        // confirmation is asked.
                        if (errRes.needVerifyCode) {
                            startInquiryCountdown(
                                req,
                                errRes.verificationWaitTime,
                                pin
                            )
                        } else {
                            startVerifyCountdown(req, pin)
                        }
                    }
                }
            })
            // Runs right after enqueueing, before any response arrives.
            getView()?.setSyncEnabled(false)
        }
    }

    fun attachRequestData(request: CardTransferRequest) {
        // The intent must hold the request before logic.init reads it back.
        request.putIntoIntent(intent)
        logic.init(intent, processCallback)
    }

    fun isTimerActive(): Boolean {
        // True while either dialog is showing.
        return verifyTimer?.isShowing() == true || inquiryTimer?.isShowing() == true
    }

    fun onTimerCheck() {
        if (needInquiry) {
            InquiryTimeManager.setCallback(this)
            // Progress is hidden only when a timer is running for the card shown in the view.
            val timeUp = InquiryTimeManager.isTimerRunning()
                    && InquiryTimeManager.isCurrentCard(getView()?.userCard)
            getView()?.setProgressVisible(!timeUp)
            getView()?.setButtonText(
                appContext.getString(StringResourceIds.ap_general_next_step)
            )
        }
    }

    fun onBackPressed() {
        // Passing null makes the submit fall back to the view's pin.
        submitCardPayment(null)
    }

    fun resendVerifyCode(request: CardTransferRequest) {
        // Missing server data, card JSON or destination number are sent as empty strings.
        val req = apiParams {
            opcode = RequestType.ResendCardTranferToken
            val data = CardTransferOpCodeData(
                request.serverData ?: "",
                buildCardJson() ?: "",
                request.destinationCard?.cardNo ?: "",
            )
            requestBody = CardTransferVerifyResendRequest(data)
        }
        val card = sourceCard
        apiService.call(req).enqueue(object : BaseRequestInterceptor() {
            override fun onViewEvent(b_1: ApiError?) {
                // An empty or missing message falls back to the resend-failed string.
                var error = b_1?.message ?: ""
                if (error.isEmpty()) {
                    error = appContext.getString(StringResourceIds.ap_card_transfer_error_send_verify_code)
                }
                // Retry is re-enabled in the dialog before the error is classified.
                inquiryTimer?.showRetry()
                val errorCode = (b_1 as? BusinessError)?.statusCode
                // An expired token closes the code dialog; the error counts as card input only
                // outside inquiry mode.
                val handled = if (errorCode != null && errorCode == ApiResult.CardTransferExpireToken.code) {
                    // Token has expired, close the verify dialog
                    inquiryTimer?.dismiss()
                    getView()?.showPaymentError(error, !needInquiry, false)
                } else if (errorCode != null && errorCode == ApiResult.CardNotFound.code) {
                    // Card was not found, a card-change is mandatory
                    inquiryTimer?.dismiss()
                    getView()?.showPaymentError(error, true, true)
                    cardRepository.removeCardById(card?.cardId)
                } else {
                    appContext.showToast(error)
                }
                if (handled == null) {
                    appContext.showToast(error)
                }
            }

            override fun onErrorEvent(response: ApiResponse) {
                val errRes = JsonConverters.fromJson(
                    response.errorJson,
                    CardTransferVerifyResendResponse::class.java
                )
                // Without a server value the resend countdown restarts at 60.
                val remainWaitTime = errRes?.remainWaitTime ?: 60L
                inquiryTimer?.showRetry()
                inquiryTimer?.setTimeout(remainWaitTime, true)
                appContext.showToast(
                    appContext.getString(StringResourceIds.ap_card_transfer_verify_code_resend_success)
                )
            }
        })
    }

    override fun onTimeUpdated(remainingTime: Long) {
        if (needInquiry) {
            // In inquiry mode the button shows the remaining time formatted by formatDuration.
            getView()?.setButtonText(
                appContext.getString(
                    StringResourceIds.ap_card_transfer_next_step_with_time_message,
                    formatDuration(remainingTime)
                )
            )
        }
    }

    /**
     * Shows the transfer details dialog; confirming it continues the payment
     */
    fun startVerifyCountdown(request: CardTransferRequest, s: String?) {
        // Replaces any still-showing confirmation dialog.
        if (verifyTimer?.isShowing() == true) {
            verifyTimer?.dismiss()
        }

        val ctx = getContext()!!
        verifyTimer = CardTransferDialog.create(ctx)
            .also { it.bindDetails(
                request.amount.toString(),
                request.destinationCard.cardNo,
                request.holderName,
                request.paymentDescription,
                getView()?.paymentModel
            ) }
            .setConfirmAction {
                // Confirming marks the inquiry done so the resubmit reaches the base payment.
                inquiryPending = true
                submitCardPayment(s)
            }
            .also { it.setCancelAction {
                inquiryPending = false
                getView()?.hideProgress()
            } }
        verifyTimer?.show()
    }

    /**
     * Request body for the inquiry, sending the destination card under "dc" and the brief
     * description under "desc".
     */
    class CardTransferRequestBody(private val request: CardTransferRequest) : JsonSource {
        override fun toJson(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("dc", request.destinationCard.cardNo)
            jsonObject.put("desc", request.briefDescription)
            return jsonObject
        }

    }

}
