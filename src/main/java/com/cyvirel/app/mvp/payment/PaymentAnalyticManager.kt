/*
 * Builds analytics bundles for payment flows and sends them to a local and a remote logger. A
 * payment result enters through trackPaymentResult, directly or through the trackPayment and
 * trackPaymentWithBalance wrappers. It fills one Bundle with design, error and payment-way fields
 * and passes it to logPaymentDetails for the generic "PD" event. It then emits a payment-way event
 * and finally hands the same Bundle to a service-specific analytics object chosen by op code.
 * Companion functions log other steps (settings, summaries, service calls, banners), several
 * reading values that other code put in SessionStore under the event name.
 */
package com.cyvirel.app.mvp.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import fireinsurance.FireInsuranceAnalytics
import com.cyvirel.app.activities.internet.InternetAnalytics
import com.cyvirel.app.hybrid.HybridTracker
import com.cyvirel.app.models.profile.insurance.fire.FireInsuranceRequest
import com.cyvirel.app.models.profile.insurance.travel.TravelInsuranceRequest
import com.cyvirel.app.mvp.bill.BillAnalytics
import com.cyvirel.app.mvp.bill.OtherBillAnalytics
import com.cyvirel.app.mvp.busticket.BusTicketAnalytics
import com.cyvirel.app.mvp.flight.FlightTicketAnalytics
import com.cyvirel.app.mvp.insurance.car.CarInsuranceAnalytics
import com.cyvirel.app.mvp.raja.TrainAnalytics
import com.cyvirel.app.mvp.transfer.CardTransferAnalytics
import cards.CardRepository
import dates.DateFormatter
import travelinsurance.TravelInsuranceAnalytics
import storage.PreferenceStore
import obneto.TeleAnalytics
import balance.BalanceAnalytics
import insurancerequests.InsuranceTypeRequest
import paymentsources.CreditItem
import paymentsources.WalletItem
import ir.welvotra.android.appayment.core.base.PaymentRequestBase
import ir.welvotra.android.appayment.core.base.SourceType
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.core.legacy.network.OpCode
import carinsurance.CarInsuranceRequest
import paymentrequests.TeleRequest
import paymentrequests.WebPaymentRequest
import jspayment.PaymentJsConfig
import session.SessionStore
import resources.StringIds
import insuranceanalytics.InsuranceAnalytics
import cardinfo.CardInfo
import wallet.WalletAnalytics
import charge.PinChargeAnalytics
import donate.DonateAnalytics
import logging.LocalLogger
import logging.RemoteLogger

/**
 * preferences may be null; in that case trackPaymentResult writes neither the DesignType nor the
 * DesignTheme key, and the icon design is never overridden.
 */
class PaymentAnalyticManager(private val preferences: PreferenceStore?) {

    /**
     * The chosen constant's name is reported under "DesignIcon"; NEW1 is also forced by
     * trackPaymentResult when the stored design is "V2".
     */
    enum class IconDesignType {
        OLD1,
        OLD2,
        NEW1,
        NEW2
    }

    /**
     * Adds keys to the caller's bundle rather than a new one, so the service-specific loggers that
     * trackPaymentResult calls afterwards see Amount, OpCode, State, ServiceName and the
     * web-payment fields too. It then sends the bundle as "PD" and, on "Success" only, updates
     * remote user properties.
     */
    private fun logPaymentDetails(
        context: Context,
        opCode: Int?,
        request: PaymentRequestBase?,
        amount: Long?,
        state: String?,
        intent: Intent?,
        data: Bundle
    ) {
        // Only filled for web payments whose intent carries the hybrid activity extra; otherwise
        // no hybrid tracking happens.
        var hybridActivity: String? = null
        // Starts as the request's own name, or "" when there is no request, and may be replaced
        // below by the web title.
        var serviceName: String = request?.getName(context) ?: ""
        var isHybridPayment = false
        var namesList = ""
        try {
            // Balance inquiries never get an Amount key here, and a null amount is skipped for
            // every op code; the Long is narrowed with toInt() because the key is stored as an
            // Int.
            if ((opCode != OpCode.INQUIRY_BALANCE.code) && amount != null) {
                data.putInt("Amount", amount.toInt())
            }
            if (opCode != null) {
                data.putInt("OpCode", opCode)
            }

            // The key is written as an explicit true or false, so it is present even when request
            // is null (null sourceType is not REPEAT, giving false).
            if (request?.sourceType == SourceType.REPEAT) {
                data.putBoolean("IsRepeatable", true)
            } else {
                data.putBoolean("IsRepeatable", false)
            }
            if (state != null) {
                data.putString("State", state)
            }
            // Web payments add their sub op code, transaction id and both titles, and mark the
            // event as a hybrid payment.
            if (request is WebPaymentRequest) {
                isHybridPayment = true
                data.putInt("SubOpCode", request.subOpCode.code)
                data.putLong("TransactionId", request.tranId)
                intent?.apply {
                    // hasExtra is checked first so that hybridActivity stays null, not an
                    // absent-extra result, when the key is missing.
                    if (hasExtra("HYBRID_ACTIVITY_NAME_KEY"))
                        hybridActivity = getStringExtra("HYBRID_ACTIVITY_NAME_KEY")
                }
                val webReq = request
                // The "EN" argument selects the English titles; the call on the next line uses the
                // default and gets the other-language title.
                val titleEn = getLocalizedTitle(webReq, "EN")
                val titleFa = getLocalizedTitle(webReq)

                data.putString("TitleEn", titleEn)
                data.putString("TitleFa", titleFa)

                // A generic name is replaced by the web title: an empty name, or one equal to the
                // localized payment string, becomes titleFa, so web pages report their own title
                // instead.
                if (serviceName.isEmpty() || serviceName == context.getString(StringIds.payment)) {
                    serviceName = titleFa
                }
            }

            data.putString("ServiceName", serviceName)

            // The hybrid event name is the activity name plus "_PD", e.g. an activity named "X"
            // yields "X_PD"; an empty name logs nothing.
            hybridActivity?.let {
                if (it.isNotEmpty())
                    HybridTracker.track(context, data, "${it}_PD")
            }

            // Written last inside the try, so if any earlier put throws, this key is missing but
            // the bundle is still logged below.
            data.putBoolean("IsHybridPayment", isHybridPayment)

        } catch (e: Exception) {
        }

        // Logging sits outside the try so a partly built bundle is still sent.
        LocalLogger.log(context, "PD", data)
        RemoteLogger.send("PD", data)

        // A separate try keeps a failure in the card lookup from affecting the events already sent
        // above.
        try {
            // store the banks of the user's cards and the last transaction as user properties
            if (state == "Success") {
                val repo = CardRepository()
                // Reads every saved card on each successful payment, through a newly created
                // repository.
                val cardList = repo.all

                for (i in cardList.indices) {
                    val card = cardList[i]
                    // Joins bank names with ", " except after the last one, e.g. banks A, B, C
                    // give "A, B, C"; no cards give "".
                    namesList += if (i != cardList.size - 1) "${card.bankName}, " else card.bankName
                }

                RemoteLogger.setProperty("bank", namesList)
                RemoteLogger.setProperty("servicelasttrans",
                    DateFormatter.now())
                RemoteLogger.setProperty("servicelasttransname", serviceName)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Main entry for a finished payment: prepares shared fields, sends "PD", then one payment-way
     * event, then at most one service-specific event. paymentWay codes are 0 card, 1 wallet, 2
     * credit and 3 direct debit.
     */
    fun trackPaymentResult(
        context: Context,
        opCode: Int,
        state: String,
        request: PaymentRequestBase?,
        userCard: UserCard? = null,
        paymentWay: Int? = null,
        intent: Intent? = null,
        errorCode: Int? = null,
        errorContent: String? = null,
        accountBalance: Long? = null,
        destinationBankId: Long? = null,
        iconDesignType: IconDesignType = IconDesignType.OLD1
    ) {

        // This single bundle is passed on to logPaymentDetails and then to the service logger,
        // collecting keys from both on the way.
        val additionalData = Bundle()

        // A local copy so the stored design setting can override the caller's icon design before
        // it is reported.
        var iconDesignType = iconDesignType

        val designType = preferences?.getString("new_design_currentDesign")
        designType?.let {
            additionalData.putString("DesignType", designType)

            // A stored design of "V2" forces NEW1 whatever the caller passed; other values only
            // get reported as DesignType.
            if (designType == "V2")
                iconDesignType = IconDesignType.NEW1
        }

        if (preferences != null) {
            // A missing theme is reported as -1 so the key is always present when preferences
            // exist.
            val theme = preferences.getInt("key_theme") ?: -1
            additionalData.putInt("DesignTheme", theme)
        }
        additionalData.putString("DesignIcon", iconDesignType.name)

        errorCode?.let {
            additionalData.putInt("ErrorCode", it)
        }

        errorContent?.let {
            additionalData.putString("Content", it)
        }

        // keep payment way to use its value in the next check
        val paymentWayReal = request?.let { getPaymentWayName(paymentWay, it.card) }
        paymentWayReal?.let {
            additionalData.putString("PaymentWay", it)
        }

        // Reaching "Card" already means the request's card is non-null with a non-zero bankId, so
        // bankId.toString() gives a real id.
        if (paymentWayReal == "Card") {
            request?.let {
                if (paymentWayReal == "Card") {
                    val card = it.card
                    additionalData.putString("BankID", card?.bankId.toString())
                }
            }
        }

        // for balance inquiry the account balance is reported instead of the amount
        var realPayPrice = request?.amount

        // For a successful balance inquiry the account balance replaces the request amount as the
        // price passed on; failures log only the state.
        if (opCode == OpCode.INQUIRY_BALANCE.code) {
            if (state != "Success") {
                BalanceAnalytics.logFailure(context, state)
            } else {
                BalanceAnalytics.logSuccess(context, state, accountBalance, destinationBankId)
                realPayPrice = accountBalance
            }
        }

        logPaymentDetails(
            context,
            opCode,
            request,
            realPayPrice,
            state,
            intent,
            additionalData
        )

        // The same codes as getPaymentWayName; a null or unknown paymentWay sends no payment-way
        // event.
        when (paymentWay) {
            0 -> {
                logCardPaymentDone(
                    context, request, errorCode, errorContent, userCard, state
                )
            }
            1 -> {
                logWalletPayment(
                    context, request, errorCode, errorContent, state
                )
            }
            2 -> {
                logCreditPayment(context, request, errorCode, errorContent, state)
            }
            3 -> {
                logDirectDebitPayment(context, request, errorCode, errorContent, state)
            }
        }

        // Checked in order and the first match wins; op codes not listed here get no
        // service-specific event, only "PD" and the payment-way event.
        if (opCode == OpCode.PURCHASE_PIN_CHARGE.code ||
            opCode == OpCode.PURCHASE_DIRECT_CHARGE.code
        ) {
            // for charge account operation
            PinChargeAnalytics.logPayment(context, state, request, additionalData)

        } else if (opCode == OpCode.PURCHASE_3G_PACKAGE.code) {
            // for buy 3g package
            InternetAnalytics.logThreeGPackage(context, state, request, additionalData)

        } else if (opCode == OpCode.PURCHASE_ADSL.code) {
            // for buy adsl package
            InternetAnalytics.logAdslPackage(context, state, request, additionalData)

        } else if (opCode == OpCode.MOBILE_BILL_PAYMENT.code ||
            opCode == OpCode.PHONE_BILL_PAYMENT.code
        ) {
            // for pay phone bill
            BillAnalytics.logPayment(context, state, request, additionalData)

        } else if (opCode == OpCode.OTHER_BILL_PAYMENT.code) {
            // for pay other bills
            OtherBillAnalytics.logPayment(context, state, request, additionalData)

        } else if (opCode == OpCode.DONATE_CHARITY.code) {
            // for donate
            DonateAnalytics.logPayment(context, state, request, additionalData)

        } else if (opCode == OpCode.CARD_TRANSFER.code) {
            // for card transfer
            CardTransferAnalytics.logPayment(context, state, request, additionalData)

        } else if (opCode == OpCode.INSURANCE_PAYMENT.code) {
            // Insurance events rely on State and Amount being in the bundle, so both are written
            // again from the request, replacing any values already under those keys.
            additionalData.putString("State", state)

            request?.let { payRequest ->
                payRequest.amount?.let { amount ->
                    additionalData.putInt("Amount", amount.toInt())
                }
            }

            // Generic insurance requests are told apart by their type code; a null or unlisted
            // type sends nothing.
            if (request is InsuranceTypeRequest) {
                request.insuranceType?.let {
                    when (it) {
                        "11" -> {
                            InsuranceAnalytics.logEvent(context, "IN_PFT", additionalData)
                        }
                        "12" -> {
                            InsuranceAnalytics.logEvent(context, "IN_PFS", additionalData)
                        }
                        "16" -> {
                            InsuranceAnalytics.logEvent(context, "IN_PFF", additionalData)
                        }
                        else -> {

                        }
                    }
                }

            } else if (request is FireInsuranceRequest) {
                // These branches are reached only when the request is not an InsuranceTypeRequest,
                // because that check comes first.
                FireInsuranceAnalytics.log(context, additionalData)

            } else if (request is TravelInsuranceRequest) {
                TravelInsuranceAnalytics.log(context, additionalData)

            } else if (request is CarInsuranceRequest) {
                CarInsuranceAnalytics.log(context, additionalData)
            }

        } else if (opCode == OpCode.PURCHASE_BUS_TICKET.code) {
            // for buy bus ticket
            BusTicketAnalytics.logPayment(context, state, request, additionalData)

        } else if (opCode == OpCode.PURCHASE_FLIGHT_TICKET.code) {
            // for buy flight ticket
            FlightTicketAnalytics.logPayment(context, state, request, intent, additionalData)

        } else if (opCode == OpCode.PURCHASE_INTER_FLIGHT_TICKET.code) {
            // no service specific event for inter flight ticket

        } else if (opCode == OpCode.PURCHASE_TRAIN_TICKET.code) {
            // for buy train ticket
            TrainAnalytics.logPayment(context, state, request, additionalData)

        } else if (opCode == OpCode.CHARGE_WALLET.code) {
            // for charge wallet
            WalletAnalytics.logCharge(context, state, request, additionalData)

        } else if (opCode == OpCode.WALLET_WITHDRAW.code) {
            // for withdraw wallet
            WalletAnalytics.logWithdraw(context, state, request, additionalData)

        } else if (opCode == OpCode.WALLET_WITHDRAW_CARD_ACTIVATION.code) {
            // for wallet card activation
            WalletAnalytics.logWithdrawCardActivation(context, state, additionalData)

        } else if (opCode == OpCode.WALLET_TRANSFER.code) {
            // for wallet transfer
            WalletAnalytics.logTransfer(context, state, request?.amount, additionalData)

        } else if (opCode == OpCode.TELE_PAYMENT.code && request is TeleRequest) {

            // Reached only when the request really is a TeleRequest; a tele op code with another
            // request type logs no service event.
            TeleAnalytics.logPayment(context, state, request, additionalData)

        }
    }

    /**
     * Leaves the balance fields null and the icon design at OLD1, so balance-inquiry successes
     * report a null balance.
     */
    fun trackPayment(
        context: Context,
        opCode: Int,
        state: String,
        request: PaymentRequestBase?,
        userCard: UserCard?,
        paymentWay: Int?,
        intent: Intent?,
        errorCode: Int?,
        errorContent: String?
    ) {
        trackPaymentResult(
            context = context, opCode = opCode, state = state, request = request,
            userCard = userCard, paymentWay = paymentWay, intent = intent,
            errorCode = errorCode, errorContent = errorContent
        )
    }

    /**
     * Same as trackPayment but forwards the account balance and destination bank id used by the
     * balance-inquiry branch.
     */
    fun trackPaymentWithBalance(
        context: Context,
        opCode: Int,
        state: String,
        request: PaymentRequestBase?,
        userCard: UserCard?,
        paymentWay: Int?,
        intent: Intent?,
        errorCode: Int?,
        errorContent: String?,
        accountBalance: Long?,
        destinationBankId: Long?
    ) {
        trackPaymentResult(
            context = context, opCode = opCode, state = state, request = request,
            userCard = userCard, paymentWay = paymentWay, intent = intent,
            errorCode = errorCode, errorContent = errorContent,
            accountBalance = accountBalance, destinationBankId = destinationBankId
        )
    }

    companion object {

        /**
         * Maps payment-way codes to the reported names; for example 0 with a card whose bankId is
         * 0 gives "", as does any unknown code.
         */
        fun getPaymentWayName(paymentWay: Int?, card: CardInfo?) = when (paymentWay) {
            0 -> {
                if (card != null && card.bankId != 0L) "Card" else ""
            }
            2 -> {
                "Credit"
            }
            1 -> {
                "Wallet"
            }
            3 -> {
                "Direct_Debit"
            }
            else -> {
                ""
            }
        }

        /**
         * Prefers the non-empty short title for the language and falls back to the full title when
         * the short one is null, then to ""; any lang other than "EN" picks the Farsi fields.
         */
        private fun getLocalizedTitle(webReq: WebPaymentRequest, lang: String = "FA") =
            when (lang) {
                "EN" ->
                    webReq.enShortTitle?.let {
                        if (it.isNotEmpty()) webReq.enShortTitle!! else ""
                    } ?: webReq.enTitle ?: ""
                else ->
                    webReq.faShortTitle?.let {
                        if (it.isNotEmpty()) webReq.faShortTitle!! else ""
                    } ?: webReq.peTitle ?: ""
            }

        /**
         * Works without a context: the local log is then skipped but the remote "Err" event is
         * still sent. There is no try here, unlike the other senders.
         */
        fun logServiceCallError(
            context: Context?,
            opCode: Int?,
            errorCode: Int?,
            errorContent: String?,
            isNewService: Boolean?
        ) {
            val data = Bundle()
            data.putString("Type", "service call error")
            opCode?.let { data.putInt("OpCode", it) }
            errorCode?.let { data.putInt("ErrorCode", it) }
            errorContent?.let { data.putString("Content", it) }

            // The design code is added only for an explicit true; null and false omit it.
            if (isNewService == true)
                data.putString("Design Code", "nd2022")

            context?.let {
                LocalLogger.log(it, "Err", data)
            }
            RemoteLogger.send("Err", data)
        }

        /**
         * Sends "PP_CS" with the op code as a string, unlike the Int OpCode of "PD", and falls
         * back to the web title when the request name is empty or generic.
         */
        @JvmStatic
        fun logPaymentService(context: Context, request: PaymentRequestBase?) {

            try {
                val data = Bundle()
                var serviceName = request?.getName(context)
                request?.opCode?.let { data.putString("OpCode", it.code.toString()) }
                request?.amount?.let { data.putLong("Amount", it) }

                if (request is WebPaymentRequest &&
                    (serviceName.isNullOrEmpty() || serviceName == context.getString(StringIds.payment))
                ) {
                    serviceName = getLocalizedTitle(request)
                }

                serviceName?.let { data.putString("ServiceName", it) }
                RemoteLogger.send("PP_CS", data)
            } catch (e: Exception) {
            }
        }

        /**
         * Same shape as logPaymentService, plus an optional remaining balance, sent as "PP_DDS".
         */
        @JvmStatic
        fun logDirectDebitService(context: Context,
                                  request: PaymentRequestBase?,
                                  remainedBalance: Long?) {
            try {
                val data = Bundle()
                remainedBalance?.let { data.putLong("RemainedBalance", it) }
                var serviceName = request?.getName(context)
                request?.opCode?.let { data.putString("OpCode", it.code.toString()) }
                request?.amount?.let { data.putLong("Amount", it) }

                if (request is WebPaymentRequest &&
                    (serviceName.isNullOrEmpty() || serviceName == context.getString(StringIds.payment))
                ) {
                    serviceName = getLocalizedTitle(request)
                }

                serviceName?.let { data.putString("ServiceName", it) }
                RemoteLogger.send("PP_DDS", data)
            } catch (e: Exception) {
            }
        }

        /**
         * Reports a direct-debit payment result as "PP_DDPD"; the remaining balance must have been
         * stored in SessionStore under that same event name beforehand.
         */
        private fun logDirectDebitPayment(
            context: Context,
            request: PaymentRequestBase?,
            errorCode: Int?,
            errorMessage: String?,
            state: String
        ) {
            try {
                val data = Bundle()
                // The cast throws if something other than a Long was stored, which the try catches
                // and the whole event is dropped.
                val remainedBalance = SessionStore.get(
                    "PP_DDPD",
                    "RemainedBalance"
                ) as Long?

                var serviceName = request?.getName(context)
                request?.opCode?.let { data.putString("OpCode", it.code.toString()) }
                request?.amount?.let { data.putLong("Amount", it) }

                remainedBalance?.let { data.putLong("RemainedBalance", it) }
                errorCode?.let { data.putInt("ErrorCode", it) }
                errorMessage?.let { data.putString("ErrorMessage", it) }
                data.putString("Result", state)

                if (request is WebPaymentRequest &&
                    (serviceName.isNullOrEmpty() || serviceName == context.getString(StringIds.payment))
                ) {
                    serviceName = getLocalizedTitle(request)
                }

                serviceName?.let { data.putString("ServiceName", it) }
                RemoteLogger.send("PP_DDPD", data)
            } catch (e: Exception) {
            }
        }

        /**
         * Reports a credit payment result as "PP_CRPD"; the selected credit id, name and count
         * come from SessionStore under that event name, and each is omitted when absent.
         */
        private fun logCreditPayment(
            context: Context,
            request: PaymentRequestBase?,
            errorCode: Int?,
            errorMessage: String?,
            state: String
        ) {
            try {
                val data = Bundle()
                val creditId =
                    SessionStore.get("PP_CRPD", "SelectedCreditId")
                            as String?
                val creditName =
                    SessionStore.get("PP_CRPD", "SelectedCreditName")
                            as String?
                val creditCount =
                    SessionStore.get("PP_CRPD", "CreditCount")
                            as Int?

                var serviceName = request?.getName(context)
                request?.opCode?.let { data.putString("OpCode", it.code.toString()) }
                request?.amount?.let { data.putLong("Amount", it) }

                errorCode?.let { data.putInt("ErrorCode", it) }
                errorMessage?.let { data.putString("ErrorMessage", it) }
                creditId?.let { data.putString("SelectedCreditId", creditId) }
                creditName?.let { data.putString("SelectedCreditName", creditName) }
                creditCount?.let { data.putInt("CreditCount", creditCount) }
                data.putString("Result", state)

                if (request is WebPaymentRequest &&
                    (serviceName.isNullOrEmpty() || serviceName == context.getString(StringIds.payment))
                ) {
                    serviceName = getLocalizedTitle(request)
                }

                serviceName?.let { data.putString("ServiceName", it) }
                RemoteLogger.send("PP_CRPD", data)
            } catch (e: Exception) {
            }
        }

        /**
         * Reports a card payment result as "PP_CPD", including the bank resolved from the user's
         * card.
         */
        private fun logCardPaymentDone(
            context: Context,
            request: PaymentRequestBase?,
            errorCode: Int?,
            errorMessage: String?,
            userCard: UserCard?,
            state: String
        ) {
            try {
                val data = Bundle()

                var serviceName = request?.getName(context)
                request?.opCode?.let {
                    data.putString("OpCode", it.code.toString())
                    // As in "PD", balance inquiries carry no Amount; a request with a null opCode
                    // gets neither OpCode nor Amount.
                    if (it.code != OpCode.INQUIRY_BALANCE.code) {
                        request.amount?.let { data.putLong("Amount", it) }
                    }
                }

                errorCode?.let { data.putInt("ErrorCode", it) }
                errorMessage?.let { data.putString("ErrorMessage", it) }

                userCard?.let {
                    // Holds the Bank object returned by Bank.getById, not an id, despite its name;
                    // nothing about the bank is added when the card has no bankId.
                    val bankId = it.bankId?.let { id ->
                        val bank = Bank.getById(id.toLong())
                        bank
                    }

                    bankId?.let {

                        data.putLong("BankId", bankId.bankId)
                        data.putString("BankName", bankId.getBankName(context))
                    }
                }

                data.putString("Result", state)

                if (request is WebPaymentRequest &&
                    (serviceName.isNullOrEmpty() || serviceName == context.getString(StringIds.payment))
                ) {
                    serviceName = getLocalizedTitle(request)
                }
                serviceName?.let { data.putString("ServiceName", it) }

                RemoteLogger.send("PP_CPD", data)
            } catch (e: Exception) {
            }
        }

        /**
         * Reports a wallet payment result as "PP_WPD"; the selected wallet and the wallet list are
         * read from SessionStore under that event name.
         */
        private fun logWalletPayment(
            context: Context,
            request: PaymentRequestBase?,
            errorCode: Int?,
            errorMessage: String?,
            state: String
        ) {
            try {
                val data = Bundle()
                val selectedWallet = SessionStore.get(
                    "PP_WPD", "SelectedWallet"
                ) as String?
                val WALLET_LIST = SessionStore.get(
                    "PP_WPD", "WalletList"
                ) as List<WalletItem>?

                WALLET_LIST?.let {
                    for (i in it.indices) {
                        val wallet = it[i]
                        // Each wallet with an amount adds one Long keyed by its own key, so two
                        // wallets with the same key leave only the later amount.
                        wallet.amount?.let { data.putLong(wallet.key, wallet.amount!!.toLong()) }
                    }
                }

                var serviceName = request?.getName(context)
                request?.opCode?.let { data.putString("OpCode", it.code.toString()) }
                request?.amount?.let { data.putLong("Amount", it) }

                errorCode?.let { data.putInt("ErrorCode", it) }
                errorMessage?.let { data.putString("ErrorMessage", it) }

                selectedWallet?.let { data.putString("SelectedWallet", it) }
                data.putString("Result", state)

                if (request is WebPaymentRequest &&
                    (serviceName.isNullOrEmpty() || serviceName == context.getString(StringIds.payment))
                ) {
                    serviceName = getLocalizedTitle(request)
                }

                serviceName?.let { data.putString("ServiceName", it) }
                RemoteLogger.send("PP_WPD", data)
            } catch (e: Exception) {
            }
        }

        /**
         * Reports which payment ways were offered, as "PS", from a config and request stored in
         * SessionStore. Enabled ways are encoded as digits 1 card, 2 wallet, 3 credit, 4 direct
         * debit, a different numbering from paymentWay's 0 to 3.
         */
        @JvmStatic
        fun logPaymentSettings(context: Context) {
            try {
                val data = Bundle()
                val config = SessionStore.get(
                    "PS", "JsPaymentConfig"
                ) as PaymentJsConfig?
                val request = SessionStore.get(
                    "PS", "AbsRequest"
                ) as PaymentRequestBase?

                var paymentWays = ""

                config?.let {
                    if (it.cardEnabled == true) {
                        paymentWays += "1"
                    }

                    if (it.walletEnabled == true) {
                        paymentWays += "2"
                    }

                    if (it.creditEnabled == true) {
                        paymentWays += "3"
                    }

                    if (it.directDebitEnabled == true) {
                        paymentWays += "4"
                    }

                    // The count equals the number of enabled ways because each adds one digit;
                    // e.g. card and credit give "13" and a count of 2.
                    val count = paymentWays.length

                    it.defaultPaymentWay?.let {
                        data.putString("DefaultPaymentWay", it.toString())
                    }

                    // Written whenever a config exists, so "0" is reported when no way is enabled.
                    paymentWays.length.let { data.putString("PaymentWayCount", count.toString()) }
                }

                // Left out when there is no config or nothing is enabled.
                if (paymentWays.isNotEmpty())
                    data.putString("AvailablePaymentWays", paymentWays)

                var serviceName = request?.getName(context)
                // This event spells the key "Opcode" and stores Amount as a Double, unlike the
                // other events.
                request?.opCode?.let { data.putString("Opcode", it.code.toString()) }
                request?.amount?.let { data.putDouble("Amount", it.toDouble()) }

                if (request is WebPaymentRequest &&
                    (serviceName.isNullOrEmpty() || serviceName == context.getString(StringIds.payment))
                ) {
                    serviceName = getLocalizedTitle(request)
                }

                serviceName?.let { data.putString("ServiceName", it) }

                RemoteLogger.send("PS", data)
            } catch (e: Exception) {
            }
        }

        /**
         * Sends "PP_CRS" with one Long per credit keyed by the credit's key, plus the service
         * fields.
         */
        @JvmStatic
        fun logCreditSummary(
            context: Context, request: PaymentRequestBase?, creditList: List<CreditItem>?

        ) {

            try {
                val data = Bundle()
                creditList?.let {
                    for (i in it.indices) {
                        val credit = it[i]
                        credit.amount?.let { data.putLong(credit.key, credit.amount!!.toLong()) }
                    }
                }

                // CreditCount is the full list size, counting credits whose amount is null and
                // therefore not written.
                creditList?.size?.let { data.putInt("CreditCount", it) }

                var serviceName = request?.getName(context)
                request?.opCode?.let { data.putString("OpCode", it.code.toString()) }
                request?.amount?.let { data.putLong("Amount", it) }

                if (request is WebPaymentRequest &&
                    (serviceName.isNullOrEmpty() || serviceName == context.getString(StringIds.payment))
                ) {
                    serviceName = getLocalizedTitle(request)
                }

                serviceName?.let { data.putString("ServiceName", it) }
                RemoteLogger.send("PP_CRS", data)

            } catch (e: Exception) {

            }
        }

        /**
         * Sends "PP_WS" with one Long per wallet keyed by its key; duplicate keys keep the later
         * amount and wallets without an amount are skipped.
         */
        @JvmStatic
        fun logWalletSummary(
            context: Context, request: PaymentRequestBase?, walletList: List<WalletItem>?

        ) {
            try {
                val data = Bundle()
                walletList?.let {
                    for (i in it.indices) {
                        val wallet = it[i]
                        wallet.amount?.let { data.putLong(wallet.key, wallet.amount!!.toLong()) }
                    }
                }

                var serviceName = request?.getName(context)
                request?.opCode?.let { data.putString("OpCode", it.code.toString()) }
                request?.amount?.let { data.putLong("Amount", it) }

                if (request is WebPaymentRequest &&
                    (serviceName.isNullOrEmpty() || serviceName == context.getString(StringIds.payment))
                ) {
                    serviceName = getLocalizedTitle(request)
                }

                serviceName?.let { data.putString("ServiceName", it) }
                RemoteLogger.send("PP_WS", data)
            } catch (e: Exception) {
            }
        }

        /**
         * Sends "BANNER_CLICKED" with the banner fields; the service name must have been stored in
         * SessionStore under that event name, and each null argument is omitted.
         */
        fun logBannerClick(
            opCode: Int?,
            bannerUrl: String?,
            altText: String?,
            link: String?,
            isDeepLink: Boolean?
        ) {
            try {
                val data = Bundle()
                val serviceName =
                    SessionStore.get("BANNER_CLICKED", "ServiceName") as String?

                opCode?.let { data.putString("OpCode", opCode.toString()) }
                serviceName?.let { data.putString("ServiceName", it) }
                bannerUrl?.let { data.putString("BannerUrl", it) }
                altText?.let { data.putString("AltText", it) }
                link?.let { data.putString("Link", it) }
                isDeepLink?.let { data.putBoolean("IsDeepLink", it) }
                RemoteLogger.send("BANNER_CLICKED", data)
            } catch (e: Exception) {

            }
        }

        /**
         * Sends "BANNER_SHOWED" with the same fields as logBannerClick, reading the service name
         * stored under that event name.
         */
        fun logBannerShown(
            opCode: Int?,
            bannerUrl: String?,
            altText: String?,
            link: String?,
            isDeepLink: Boolean?
        ) {
            try {
                val data = Bundle()
                val serviceName =
                    SessionStore.get("BANNER_SHOWED", "ServiceName") as String?

                opCode?.let { data.putString("OpCode", opCode.toString()) }
                serviceName?.let { data.putString("ServiceName", it) }
                bannerUrl?.let { data.putString("BannerUrl", it) }
                altText?.let { data.putString("AltText", it) }
                link?.let { data.putString("Link", it) }
                isDeepLink?.let { data.putBoolean("IsDeepLink", it) }
                RemoteLogger.send("BANNER_SHOWED", data)
            } catch (e: Exception) {

            }
        }
    }
}
