/*
 * Drives the wallet withdrawal screen. It fetches withdrawal settings from the server, checks the
 * amount and destination card that the view supplies, and submits the withdrawal. The server's
 * answer then goes to a result screen, an error dialog or local payment records. The constructor
 * builds a report and a record saver around one WalletWithdrawRequest. submitWithdraw later fills
 * that request with card, amount and return target, and onResultEvent stamps its id. initInfo,
 * stored by loadInitInfo, feeds every text and option getter, which fall back to string resources,
 * zero or null until it arrives. The last card used is kept as JSON in the settings store and read
 * back by getSavedCard.
 */
package com.cyvirel.app.mvp.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.api.JsonConverters
import app.api.buildApiRequest
import app.api.buildExtendedApiRequest
import app.api.ResultListener
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import app.backup.BackupRestoreManager
import app.base.LanguageManager
import app.base.getFormattedString
import app.barcode.KeyUtils
import app.config5.ConfigStore
import app.frequently2.FrequentlyInputListener
import app.lifecycle.Logger2
import app.resources3.StringResourceIds
import app.DatabaseSpec
import app.text.StringUtils
import app.transactions.ReportFactory
import app.transactions.ResponseFactory
import app.wallet.FeatureFlag
import app.wallet.WageCalculator
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult2
import api.request.BusinessError
import api.request.ExtendedApiResponse
import api.request.RequestData
import api.request.RequestType
import api.request.ResultCode
import com.cyvirel.app.mvp.micropayment.MyQrAndMicroPaymentReceivesActivity
import com.cyvirel.app.mvp.payment.PaymentReporter
import com.cyvirel.app.mvp.payment.logic.PaymentRecordSaver
import com.cyvirel.app.mvp.wallet.model.WageBankModel
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawInitInfoResponse
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawRequest
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawResponse
import di.module.SettingsStore
import app.dialog2.MessageDialog
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.appayment.card.CardManager2
import ir.welvotra.android.appayment.core.base.AbsReport
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.appayment.core.base.AbsResponse
import ir.welvotra.android.appayment.core.base.ReqTranCard
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.CardProfile
import ir.welvotra.android.appayment.core.model.CardUsageType
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.frequently.FrequentlyInputType
import reflection.ClassResolver
import ui.theme.ThemeController
import java.util.ArrayList
import java.util.Date

/**
 * Its mutable fields are shared between the submit callbacks and the getters. A second submit
 * before the first returns overwrites the amount and card profile of the same request object.
 */
class WalletWithdrawPresenter(
    private val context: Context,
    private val cardManager: CardManager2,
    private val appNavigation: ClassResolver,
    private val preference: SettingsStore,
    private val cardRepository: CardDao,
    private val frequentlyInputActivationService: FrequentlyInputListener,
    private val appearanceService: ConfigStore,
    private val themeManager: ThemeController,
    backupRestoreManager: BackupRestoreManager,
    appConfig: DatabaseSpec,
    doctorNetwork: ServiceFactory,
    languageManager: LanguageManager
) : AbstractWalletPresenter(languageManager) {

    /**
     * The view seen as a WalletCardActionView. It is null when no view is attached or the view is
     * of another type, so every call made through it is silently skipped in those cases.
     */
    private val cardView: WalletCardActionView? get() = view as? WalletCardActionView

    /**
     * Response built on the success path of submitWithdraw and handed to the report and the record
     * saver. Nothing else in this class reads it.
     */
    private var response: AbsResponse? = null
    /**
     * Fee last computed by getPageTitle from initInfo.wageList and the entered amount. It is
     * stored as a side effect of building the title and keeps its previous value when the amount
     * is null or zero.
     */
    private var wage: Long = 0
    /**
     * Withdrawal settings from loadInitInfo. It is null until that call succeeds, and while it is
     * null every getter below falls back to a fixed string, zero or null.
     */
    private var initInfo: WalletWithdrawInitInfoResponse? = null

    /**
     * The API service is created on first access, so building the presenter does not touch the
     * network factory. Later accesses reuse the same instance.
     */
    private val apiServiceLazy = lazy { doctorNetwork.create(AppApiService::class.java) }
    private val apiService: AppApiService get() = apiServiceLazy.value

    /**
     * One request object per presenter. The report in init is built from it, submitWithdraw
     * changes its card profile, amount and return target, and the callbacks set its id and time.
     */
    private var request: AbsRequest? = WalletWithdrawRequest()
    private var report: AbsReport<*, *>? = null
    private var paymentLogic: PaymentRecordSaver? = null
    private var paymentTracker: PaymentReporter? = null

    /**
     * The order matters here: the report needs the request's opcodes, and the record saver needs
     * the report, so the two are created in this sequence.
     */
    init {
        report = ReportFactory.createReport(
            context,
            request!!.opcode.code,
            request!!.subOpcode.code,
            request
        )

        paymentLogic = PaymentRecordSaver(
            context,
            report,
            appConfig,
            preference,
            backupRestoreManager
        )

        // When pending sync is on, the card manager is asked to add a card with a null argument
        // during construction. Nothing in this class reads a result from that call.
        if (cardManager.isPendingSyncEnabled()) {
            cardManager.addCard(context, null)
        }

        paymentTracker = PaymentReporter()
    }

    /**
     * Fetches withdrawal settings asynchronously and shows progress until a callback runs. This
     * class reads the settings only in onErrorEvent, from errorJson. onViewEvent instead offers a
     * retry dialog.
     */
    override fun loadInitInfo() {

        val req = buildApiRequest {
            opcode = RequestType.WalletWithdrawInitInfo
            requestBody = WalletWithdrawRequest.RequestExtraData()
        }

        cardView?.showProgress()

        val res = apiService.call(req)

        res.enqueue(
            object : BaseRequestInterceptor() {
                // The dialog's first action calls loadInitInfo again, so each retry sends a fresh
                // request; the second action calls showDone on the view. When the view is detached
                // nothing happens, so no dialog is kept for later.
                override fun onViewEvent(apiError: ApiError?) {
                    if (isViewAttached) {
                        cardView?.hideProgress()
                        cardView?.let { currentView ->
                            val dialog = MessageDialog.newInstance(
                                2,
                                getFormattedString(StringResourceIds.ap_general_error),
                                getFormattedString(StringResourceIds.ap_general_error_retrieve_server_data),
                                getFormattedString(StringResourceIds.ap_general_retry),
                                getFormattedString(StringResourceIds.ap_general_cancel)
                            )
                            dialog.setAction1Callback {
                                loadInitInfo()
                            }
                            dialog.setAction2Callback {
                                cardView?.showDone()
                            }
                            currentView.bindData(dialog)
                        }
                    }
                }

                override fun onErrorEvent(apiResponse: ApiResponse) {
                    if (isViewAttached) {
                        cardView?.hideProgress()

                        if (isViewAttached) {
                            cardView?.hideProgress()

                            try {
                                // The settings are parsed from errorJson. A null parse result
                                // leaves initInfo unchanged and shows no message, while a thrown
                                // parse error shows the generic attention dialog.
                                val data = JsonConverters.fromJson<WalletWithdrawInitInfoResponse>(
                                    apiResponse.errorJson,
                                    WalletWithdrawInitInfoResponse::class.java
                                )

                                data?.let {
                                    initInfo = it

                                    // With no cash-outable cards stored, the card area is hidden.
                                    // refreshView then redraws the view, so the getters below are
                                    // read again with the new initInfo.
                                    if (getValidCards2().isEmpty()) {
                                        cardView?.setVisible(false)
                                    }
                                    cardView?.refreshView()
                                }

                            } catch (ex: Exception) {
                                cardView?.bindData(
                                    MessageDialog.newInstance(
                                        9,
                                        getFormattedString(StringResourceIds.ap_general_attention),
                                        getFormattedString(StringResourceIds.ap_general_error_retrieve_server_data),
                                        getFormattedString(StringResourceIds.ap_general_confirm)
                                    )
                                )
                            }
                        }
                    }
                }

            }
        )
    }


    /**
     * Checks the input, prepares the shared request and sends the withdrawal; it does nothing when
     * no view is attached. The checks run in this order: amount null, amount zero, card number
     * empty, card number length. Each failure shows a message and stops before any network call.
     */
    override fun submitWithdraw() {

        val currentView = cardView

        if (currentView != null) {

            val amount = currentView.amount

            if (amount == null) {
                currentView.showError(context.getString(StringResourceIds.ap_general_is_empty))
                return
            }
            if (amount == 0L) {
                currentView.showError(context.getString(StringResourceIds.ap_general_error_amount_zero))
                return
            }

            // A card picked in the view wins over the typed number. If UserCard.fromCardNo gives
            // null, the invalid-card dialog below is shown instead of a length message.
            val number = currentView.userCard ?: UserCard.fromCardNo(currentView.number)

            if (number != null) {
                if (number.cardNo.isNullOrEmpty()) {
                    currentView.showMessage(context.getString(StringResourceIds.ap_general_is_empty))
                    return
                }

                // A number of 16 or 19 characters passes, and any other length passes only if the
                // card has a cardId. Example: a 12-character number with an empty cardId is
                // rejected, while the same number on a card that has a cardId goes through.
                if (number.cardNo.length != 16 && number.cardNo.length != 19 && StringUtils.isEmpty(
                        number.cardId
                    )
                ) {
                    currentView.showMessage(context.getString(StringResourceIds.ap_payment_error_card_number_short))
                    return
                }
            }

            if (number == null) {
                cardView?.bindData(
                    MessageDialog.newInstance(
                        2,
                        getFormattedString(StringResourceIds.ap_general_error),
                        getFormattedString(StringResourceIds.ap_wallet_withdraw_error_enter_valid_card),
                        getFormattedString(StringResourceIds.ap_general_confirm)
                    )
                )
            } else {

                // The card's flags come from current settings: pending sync from the card manager,
                // and validated from whether card input is selected in the frequently-input
                // service.
                number.isPendingSync = cardManager.isPendingSyncEnabled()

                number.validated = frequentlyInputActivationService.isInputSelected(FrequentlyInputType.CARD)

                request?.let {
                    it.cardProfile = CardProfile(number).apply { paymentWay = 1 }
                }

                // The view's isValid result picks where the result flow returns: either the
                // receives activity with its tab key set to true, or WalletActivity. The !! throws
                // if the view has detached since the check at the top.
                if (cardView?.isValid()!!) {
                    request?.returnClass = MyQrAndMicroPaymentReceivesActivity::class.java
                    request?.returnBundle = Bundle().apply {
                        putBoolean("keySelectMyReceivesTab", true)
                    }
                } else {
                    request?.returnClass = WalletActivity::class.java
                }

                // The card is sent as serialized ReqTranCard JSON in contentType, and the amount
                // is placed in cacheTtl. Both are built from the values checked above.
                val withdrawCardReq = buildExtendedApiRequest {
                    opcode = RequestType.WalletWithdraw
                    contentType = (
                        Json.serializableToJson(
                            ReqTranCard.create(
                                number,
                                CardUsageType.NORMAL,
                                1
                            )
                        )
                    )
                    cacheTtl = amount
                    requestBody = WalletWithdrawRequest.RequestExtraData()
                }

                request?.amount = amount

                WalletAnalytics.logWalletChargeSubmit(request?.amount)

                // Sync is turned off on the view before sending. In this class only onResultEvent
                // turns it back on.
                currentView.setSyncEnabled(false)
                apiService.call(withdrawCardReq).enqueue(
                    object : ResultListener {
                        // This is the completed-withdrawal path: the reply is treated as success
                        // when errorJson parses to ResponseExtraData. The cast to
                        // ExtendedApiResponse throws for other types, and the catch turns that
                        // into the attention dialog plus a log line. The response is filled and
                        // set on the report before the tracker, record saver and showResult read
                        // it.
                        override fun onErrorEvent(apiResponse: ApiResponse) {

                            currentView.hideProgress()

                            try {
                                val data =
                                    JsonConverters.fromJson<WalletWithdrawResponse.ResponseExtraData>(
                                        apiResponse.errorJson,
                                        WalletWithdrawResponse.ResponseExtraData::class.java
                                    )

                                if (data != null) {
                                    val extendedResponse = apiResponse as ExtendedApiResponse
                                    response = ResponseFactory.createResponse(
                                        request!!.opcode.code,
                                        apiResponse
                                    )
                                    response?.serverMessage = apiResponse.description
                                    response?.applyStrings(apiResponse.errorDetails)
                                    response?.applyJson(apiResponse.errorJson)
                                    report?.setResponse(response)
                                    paymentTracker?.dispatchPaymentReport(
                                        context,
                                        request?.opcode!!.code,
                                        "Success",
                                        request!!,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        appearanceService.current().version.value,
                                        themeManager.getThemeId()
                                    )

                                    cardManager.updateCard(
                                        number,
                                        extendedResponse.countryCode
                                    )

                                    // The record is keyed by the response's transaction id
                                    // together with the settings value under "ap", which defaults
                                    // to 1. It is saved only when the response carries a
                                    // transaction id.
                                    val imeiLong = preference.getLong("ap", 1L)

                                    extendedResponse.transactionId?.toLong()?.let {
                                        paymentLogic?.saveResponse(
                                            it,
                                            imeiLong,
                                            CardProfile(UserCard.DEMO_CARD).apply {
                                                paymentWay = 1
                                            },
                                            response
                                        )
                                    }

                                    // The request's card profile is rebuilt from the chosen card,
                                    // and then the card is saved as last used. After saveCardInfo,
                                    // getSavedCard returns this card, and finally the result
                                    // screen opens.
                                    request?.cardProfile = CardProfile(number).apply {
                                        paymentWay = 1
                                    }

                                    saveCardInfo(number)

                                    showResult(report)
                                    return
                                }

                                // Reached when errorJson parses to null. No record is saved and
                                // the generic attention dialog is shown.
                                currentView.bindData(
                                    MessageDialog.newInstance(
                                        9,
                                        getFormattedString(StringResourceIds.ap_general_attention),
                                        getFormattedString(StringResourceIds.ap_general_error_retrieve_server_data),
                                        getFormattedString(StringResourceIds.ap_general_confirm)
                                    )
                                )
                            } catch (ex: Exception) {
                                currentView.bindData(
                                    MessageDialog.newInstance(
                                        9,
                                        getFormattedString(StringResourceIds.ap_general_attention),
                                        getFormattedString(StringResourceIds.ap_general_error_retrieve_server_data),
                                        getFormattedString(StringResourceIds.ap_general_confirm)
                                    )
                                )
                                Logger2.error(
                                    "WalletWithdrawPresenter",
                                    "(doWithdraw Method) : ${ex.message}"
                                )
                            }
                        }

                        // Only BusinessError is handled here; any other error just hides progress
                        // and leaves sync off. The failure response is rebuilt from
                        // actualResponse, with host data applied when failureJson exists. It is
                        // then set on the report, whose fullText feeds the dialogs below.
                        override fun onViewEvent(apiError: ApiError?) {
                            cardView?.hideProgress()

                            try {
                                if (apiError is BusinessError) {
                                    val apiResponse = apiError.actualResponse
                                    val failureResponse = ResponseFactory.createResponse(
                                        request!!.opcode.code,
                                        apiError.actualResponse
                                    )
                                    failureResponse.serverMessage = apiError.message
                                    if (apiResponse.failureJson != null)
                                        failureResponse.applyHostData(apiResponse.failureJson)

                                    report?.setResponse(failureResponse)

                                    // The status sent to the tracker at the end. It stays "Failed"
                                    // in every branch except the unknown-result one.
                                    var resultStatus = "Failed"

                                    // An unknown result is stored and opens the result screen,
                                    // just like a success, instead of showing an error dialog.
                                    if (failureResponse.tranStatus == ResultCode.Unknown) {
                                        val IMEI = preference.getLong("ap", 1L)
                                        apiResponse.transactionId?.toLong()?.let {
                                            paymentLogic?.saveResponse(
                                                it,
                                                IMEI,
                                                CardProfile(UserCard.DEMO_CARD).apply {
                                                    paymentWay = 1
                                                },
                                                failureResponse
                                            )
                                        }
                                        resultStatus = "Unknown"

                                        showResult(report)
                                    } else if (failureResponse.statusCode == ApiResult2.CardNotFound.code) {

                                        // When the server reports the card as not found, the local
                                        // copy is deleted and the request's card profile is
                                        // cleared. A later submit then uses whatever card the view
                                        // gives next.
                                        number?.let {
                                            cardRepository.delete(it)
                                            request?.cardProfile = null
                                        }

                                        currentView.bindData(
                                            MessageDialog.newInstance(
                                                2,
                                                getFormattedString(StringResourceIds.ap_general_error),
                                                report?.fullText,
                                                getFormattedString(StringResourceIds.ap_general_confirm)
                                            )
                                        )

                                    } else if (failureResponse.statusCode == ApiResult2.BalanceIsNotEnough.code && StringUtils.equalsNullSafe(
                                            request?.cardProfile?.cardNo,
                                            UserCard.DEMO_CARD.cardNo
                                        )
                                    ) {

                                        // Low balance is reported by this branch only when the
                                        // request's card is the demo card. Low balance on any
                                        // other card falls through to the last branch.
                                        currentView.bindData(
                                            MessageDialog.newInstance(
                                                2,
                                                getFormattedString(StringResourceIds.ap_general_error),
                                                report?.fullText,
                                                getFormattedString(StringResourceIds.ap_general_confirm)
                                            )
                                        )
                                    } else {
                                        // The failed record is saved unless all three conditions
                                        // hold: a record saver exists, the opcode is ChargeCredit
                                        // and the status is WalletOverallDebit. In that case the
                                        // transaction stored in onResultEvent is deleted, using a
                                        // key built from the "ap" setting and request.id. That
                                        // step needs onResultEvent to have set request.id already.
                                        if (paymentLogic == null || request?.opcode != RequestType.ChargeCredit || failureResponse.statusCode != ApiResult2.WalletOverallDebit.code) {
                                            val imeiLong = preference.getLong("ap", 1L)
                                            apiResponse.transactionId?.toLong()?.let {
                                                paymentLogic?.saveResponse(
                                                    it,
                                                    imeiLong,
                                                    CardProfile(UserCard.DEMO_CARD).apply {
                                                        paymentWay = 1
                                                    },
                                                    failureResponse
                                                )
                                            }
                                        } else
                                            paymentLogic?.deleteTransaction(
                                                KeyUtils.combineIds(
                                                    preference.getLong("ap", 1L),
                                                    request?.id!!
                                                ).toLong()
                                            )
                                        currentView.bindData(
                                            MessageDialog.newInstance(
                                                2,
                                                getFormattedString(StringResourceIds.ap_general_error),
                                                report?.fullText,
                                                getFormattedString(StringResourceIds.ap_general_confirm)
                                            )
                                        )
                                    }

                                    // One tracker event is sent per business error, after the
                                    // dialog or result screen is triggered. It carries the server
                                    // status code and message.
                                    paymentTracker?.dispatchPaymentReport(
                                        context,
                                        request!!.opcode.code,
                                        resultStatus,
                                        request!!,
                                        null,
                                        null,
                                        null,
                                        failureResponse.statusCode,
                                        failureResponse.serverMessage,
                                        null,
                                        null,
                                        appearanceService.current().version.value,
                                        themeManager.getThemeId()
                                    )
                                }
                            } catch (ex: Exception) {

                                // Any exception in the failure path is only logged. Progress is
                                // already hidden, but no dialog is shown.
                                Logger2.error("walletwithdrawpresenter", ex.message)
                            }

                        }

                        // Handles the acknowledgement of the sent request. It turns sync back on,
                        // stamps the shared request with the server timestamp as its id and with
                        // the current time, and stores a pending record keyed by that timestamp.
                        // The deletion branch in onViewEvent relies on this id.
                        override fun onResultEvent(requestData: RequestData) {

                            cardView?.setSyncEnabled(true)

                            request?.id = requestData.timestamp

                            request?.setTime(Date())

                            paymentLogic?.saveTransaction(
                                requestData.timestamp,
                                UserCard.DEMO_CARD,
                                false,
                                true
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Returns the stored cards that are non-null and cash-outable, in repository order. An empty
     * result hides the card area in loadInitInfo.
     */
    fun getValidCards2(): List<UserCard> {

        val list = ArrayList<UserCard>()
        val cards = cardRepository.getAll()
        for (item in cards) {
            if (item != null && item.isChashoutable) list.add(item)
        }

        return list

    }

    /**
     * Matches by cardId only, so cards with the same number but different ids do not match. A miss
     * also removes the saved last-used card from settings, even when the caller goes on to return
     * that card.
     */
    fun hasCard(number: UserCard): Boolean {
        val cards = cardRepository.getAll()
        for (item in cards) {
            if (number.cardId == item.cardId) {
                return true
            }
        }
        preference.remove("wallet_withdraw_card_info")
        return false
    }

    /**
     * Turns the feature flag on, then opens the screen the resolver returns for the given key. The
     * report's data goes into the intent; with a null report the intent carries none.
     */
    fun showResult(report: AbsReport<*, *>?) {
        FeatureFlag.setEnabled(true)
        val intent = Intent(context, appNavigation.resolveClass(-1007))
        report?.saveToIntent(intent)

        cardView?.startIntentForResult(intent)
    }

    /**
     * Stores the card as JSON under the same key that getSavedCard reads and hasCard clears.
     */
    fun saveCardInfo(card: UserCard) {
        preference.putString2(
            "wallet_withdraw_card_info",
            Json.serializableToJson(card)
        )
    }

    /**
     * Example: a saved card whose id is no longer stored and whose number has 12 characters gives
     * null. One with a 16-character number is still returned, although hasCard has already deleted
     * it from settings, so the next call finds nothing. The !! throws if the stored JSON parses to
     * null.
     */
    override fun getSavedCard(): UserCard? {

        val value = preference.getString("wallet_withdraw_card_info")

        if (value != null) {

            val card = Json.fromJson(value, UserCard::class.java)!!

            // A stored card is dropped when it is no longer among the user's cards and its number is incomplete
            return if (!hasCard(card) && card.cardNo.length < 16) null else card

        }

        return null

    }

    /**
     * Uses the server text above the form when it is non-empty; otherwise uses the generic fill-in
     * prompt.
     */
    override fun getDescription(): String {
            val description = context.getString(StringResourceIds.ap_general_fill_the_following_information)
            val upText = initInfo?.upText
            return if (upText != null && upText.isNotEmpty()) upText else description
        }

    /**
     * Text below the form. It is null whenever initInfo or its downText is missing.
     */
    override fun getInfoText(): String? {
            return initInfo?.downText
        }

    /**
     * Prefers the server's add-card message; otherwise it shows the same prompt used by
     * getDescription.
     */
    override fun getHelpText(): String {
            val helpText = context.getString(StringResourceIds.ap_general_fill_the_following_information)
            val addCardMessage = initInfo?.addCardMessage
            return if (addCardMessage != null && addCardMessage.isNotEmpty()) addCardMessage else helpText
        }

    /**
     * The title includes the fee only when a view, initInfo and a non-zero amount all exist and
     * the computed wage is positive. Example: if the wage list gives 5000 for the entered amount,
     * the with-wage title shows 5000 formatted as rial; a wage of 0 gives the plain title. Each
     * call refreshes the wage field.
     */
    override fun getPageTitle(): String? {
            cardView?.let { currentView ->

                initInfo?.let { info ->

                    currentView.amount?.let { it ->

                        if (it != 0L) {
                            wage = WageCalculator.calculateWage(info.wageList, it)
                            if (wage > 0) {
                                return context.getString(
                                    StringResourceIds.ap_wallet_withdraw_with_wage,
                                    CurrencyUtils.formatRialText(context, wage.toString())
                                )
                            }
                        }
                    }

                }
            }

            return context.getString(StringResourceIds.ap_wallet_withdraw)

        }

    override fun getBannerUrl(): String? {
            return initInfo?.bannerUrl
        }


    /**
     * Returns a copy of the bank fee list, so callers can change it without touching initInfo. It
     * is null when there is no view, no initInfo, or the list is null or empty.
     */
    override fun getOptions(): ArrayList<WageBankModel>? {
            if (cardView != null) {
                initInfo?.let { info ->
                    if (!info.wageBankList.isNullOrEmpty()) {
                        return ArrayList(info.wageBankList!!)
                    }
                }
            }

            return null
        }

    /**
     * The balance is "0", formatted, until initInfo arrives; after that it is the formatted
     * availableAmount.
     */
    override fun getBalanceText(): String? {
            var balanceText: String? = CurrencyUtils.formatNumber("0")
            initInfo?.let {
                balanceText =
                    CurrencyUtils.formatNumber(it.availableAmount.toString())
            }

            return balanceText
        }

    /**
     * Returns addCardWage from initInfo, or 0 before it is loaded. Nothing in this class compares
     * the entered amount against it.
     */
    override fun getWithdrawLimit(): Long {

            initInfo?.let { return it.addCardWage }

            return 0

        }
}
