/*
 * Gathers facts about a payment flow into Android Bundles and sends them as named analytics events
 * through AnalyticsDispatcher. Most companion reporters build a fresh bundle, leave out null
 * values, and use the same service-name fallback for web payments. They wrap their work in
 * try/catch, so a failure silently drops the event instead of reaching the caller. Several
 * reporters also read attributes that were stored in EventAttributeStore under their own event
 * name before the call. For a finished payment, the instance method dispatchPaymentReport fills
 * one shared bundle, sends PD through reportPaymentDetails, then a per-source event, then a
 * service-specific event built on the same bundle.
 */
package com.cyvirel.app.mvp.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ads.banner.DynamicBanner
import analytics.charge.ChargeAnalytics
import com.cyvirel.app.hybrid.logEvent as logHybridEvent
import com.cyvirel.app.models.profile.charge.ChargeRequest
import com.cyvirel.app.models.profile.tele.TeleRequest
import com.cyvirel.app.models.profile.tele.WebPaymentRequest
import com.cyvirel.app.mvp.bill.BillTracker
import com.cyvirel.app.mvp.bill.ServiceBillAnalytics
import com.cyvirel.app.mvp.micropayment.MicropaymentAnalytics
import com.cyvirel.app.mvp.transfer.TransferAnalytics
import com.cyvirel.app.mvp.wallet.WalletAnalytics
import app.di.PaymentApplication
import ir.welvotra.android.analytics.model.AnalyticEventType
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.appayment.core.base.SmartPaymentResponseModel
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.appayment.core.model.CardProfile
import ir.welvotra.android.appayment.core.model.JsPaymentConfig
import ir.welvotra.android.appayment.core.model.ReportBannerSyncItem
import ir.welvotra.android.core.message.domain.model.SourceType
import api.request.RequestType
import analytics3.AnalyticsEvents
import app.wallet3.ApsanCreditBalanceItem as CreditBalanceItem
import paymentway.PaymentWays as PaymentWayRegistry
import app.wallet3.WalletBalanceItemModel
import com.dorlerio.aspardproject.app.R
import analytics.tracking.AnalyticsDispatcher
import analytics.tracking.EventAttributeStore
import app.util.DateUtils
import ip.restriction.ApiVersion

/**
 * Holds no state. Only reportPaymentDetails and dispatchPaymentReport need an instance, and both
 * call the companion's reporters directly.
 */
class PaymentReporter {

    companion object {

        /**
         * Sends PP_BC with the offered payment ways, the smart-payment ranking and default, the
         * final way from rCode, and the request's opcode, amount and service name. A null input
         * drops only its own keys, but any exception drops the whole event.
         */
        @JvmStatic
        fun reportPaymentWays(context: Context, request: AbsRequest?, rCode: Int?,
                              hasWallet: Boolean, hasCard: Boolean, hasCredit: Boolean, hasBNPL: Boolean,
                              smartPayment: SmartPaymentResponseModel?) {
            try {
                val bundle = Bundle()
                var paymentWaysPriority = ""
                var paymentWaysCount: Int
                var availablePaymentWays = ""

                var selectedPaymentWay: String? = null

                // Each flag adds one digit in a fixed order: 1 wallet, 2 card, 3 credit, 4 BNPL.
                // Wallet plus credit gives "13". This numbering is separate from the 0 to 3 codes
                // read by resolvePaymentWay.
                if (hasWallet) availablePaymentWays += "1"
                if (hasCard) availablePaymentWays += "2"
                if (hasCredit) availablePaymentWays += "3"
                if (hasBNPL) availablePaymentWays += "4"

                // The count is the string length, which matches the number of flags set because
                // each flag adds exactly one character.
                paymentWaysCount = availablePaymentWays.length

                // Channels are read only when both the response and its channel list are non-null.
                // Otherwise SmartPaymentWays is omitted.
                smartPayment?.paymentChannels?.let {

                    val paymentChannels = ArrayList<Int>()

                    for (item in it) {
                        // Each abbreviation is mapped through PaymentWayRegistry.fromAbbreviation,
                        // and a result of 0 is dropped. The lookup runs a second time to get the
                        // value that is added.
                        if (PaymentWayRegistry.fromAbbreviation(item.toInt()) != 0) {
                            paymentChannels.add(PaymentWayRegistry.fromAbbreviation(item.toInt()))
                        }
                    }

                    // Mapped codes are sorted ascending and joined with no separator, so the
                    // response order is not kept. Mapped codes 3 and 1 yield "13".
                    for (item in paymentChannels.sorted()) {
                        paymentWaysPriority += item
                    }
                }

                val defaultPaymentWay = smartPayment?.preferredPaymentChannelAbbreviationCode

                // Unlike the channel list, the preferred channel is stored even when
                // fromAbbreviation returns 0, in which case it is stored as the string "0".
                defaultPaymentWay?.let {
                    selectedPaymentWay = PaymentWayRegistry.fromAbbreviation(it.toInt()).toString()
                    bundle.putString("SmartSelectPaymentWay", selectedPaymentWay)
                }

                // rCode is recorded as given, without mapping through the registry.
                rCode?.let {
                    bundle.putString("FinalPaymentWay", rCode.toString())
                }
                // PaymentWayCount is always written, even as "0" when all four flags are false.
                // The two keys below are skipped when empty.
                bundle.putString("PaymentWayCount", paymentWaysCount.toString())
                if (paymentWaysPriority.isNotEmpty()) {
                    bundle.putString("SmartPaymentWays", paymentWaysPriority)
                }
                if (availablePaymentWays.isNotEmpty()) {
                    bundle.putString("AvailablePaymentWays", availablePaymentWays)
                }

                // Display name, opcode and amount all come from the request. A null request leaves
                // ServiceName, Opcode and Amount out.
                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                // This reporter and reportPaymentStart use the key "Opcode" and store Amount as a
                // Double. The other reporters use "OpCode" and a Long, so consumers must read each
                // key exactly as written.
                opCode?.let {
                    bundle.putString("Opcode", opCode.toString())
                }
                amount?.let {
                    bundle.putDouble("Amount", amount.toDouble())
                }

                // For a WebPaymentRequest, an empty display name, or one equal to the generic buy
                // label, is replaced by getTitle using the default FA language. The same fallback
                // is repeated in every companion reporter from here through reportWalletSelection.
                // getTitle may return "", which is still stored.
                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }
                // Reached only if nothing above threw. The empty catch below discards the event on
                // any exception.
                AnalyticsDispatcher.trackEvent("PP_BC", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Sends PP_CS with the request's opcode, its amount as a Long, and its service name. With
         * a null request the event is still sent, with an empty bundle.
         */
        @JvmStatic
        fun reportCardSelect(context: Context, request: AbsRequest?) {
            try {
                val bundle = Bundle()
                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                }
                amount?.let {
                    bundle.putLong("Amount", amount)
                }

                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                AnalyticsDispatcher.trackEvent("PP_CS", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Sends PP_DDS. remainedBalance and errorText come from the caller and are added only when
         * non-null.
         */
        @JvmStatic
        fun reportDirectDebitSetup(context: Context, request: AbsRequest?, remainedBalance: Long?, errorText: String?) {
            try {
                val bundle = Bundle()
                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                remainedBalance?.let {
                    bundle.putLong("RemainedBalance", remainedBalance)
                }

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                }
                amount?.let {
                    bundle.putLong("Amount", amount)
                }

                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                errorText?.let {
                    bundle.putString("ErrorText", errorText)
                }

                AnalyticsDispatcher.trackEvent("PP_DDS", bundle)

            } catch (ignored: Exception) {
            }
        }

        fun reportCardPayment(context: Context, request: AbsRequest?, errorCode: Int?,
                              errorMsg: String?, selectedCard: UserCard?, state: String) {
            try {
                val bundle = Bundle()
                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                    // Amount sits inside the opcode check, so it is skipped when the opcode is
                    // null and when it equals InquiryBalance. A balance inquiry therefore reports
                    // no amount.
                    if (opCode != RequestType.InquiryBalance.code) {
                        amount?.let {
                            bundle.putLong("Amount", amount)
                        }
                    }
                }

                errorCode?.let {
                    bundle.putInt("ErrorCode", errorCode)
                }

                errorMsg?.let {
                    bundle.putString("ErrorMessage", errorMsg)
                }

                //card properties
                selectedCard?.apply {
                    // bankId2 is converted to Long and looked up with Bank.getById. If the card
                    // has no bankId2, or the lookup returns null, both BankId and BankName are
                    // omitted.
                    bankId2?.let {
                        val selectedBankId = Bank.getById(it.toLong())
                        selectedBankId?.let {
                            bundle.putLong("BankId", selectedBankId.bankId.toLong())
                            bundle.putString("BankName", selectedBankId.getBankName(context))

                        }
                    }
                }

                // Result is the only key always present in this event. It holds the caller's state
                // string, such as "Success".
                bundle.putString("Result", state)

                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }
                AnalyticsDispatcher.trackEvent("PP_CPD", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Sends PP_DDPD. The remaining balance is not a parameter: it is read from
         * EventAttributeStore under this event's name and the key RemainedBalance, so it is
         * whatever was stored there before this call.
         */
        fun reportDirectDebitPayment(context: Context, request: AbsRequest?, errorCode: Int?,
                                     errorMsg: String?, state: String) {
            try {
                val bundle = Bundle()
                // A stored value that is not a Long makes the cast throw, and the catch then drops
                // the whole event, not just this field.
                val remainedBalance = EventAttributeStore.getAttribute("PP_DDPD",
                        "RemainedBalance") as Long?

                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                }
                amount?.let {
                    bundle.putLong("Amount", amount)
                }

                remainedBalance?.let {
                    bundle.putLong("RemainedBalance", remainedBalance)
                }

                errorCode?.let {
                    bundle.putInt("ErrorCode", errorCode)
                }

                errorMsg?.let {
                    bundle.putString("ErrorMessage", errorMsg)
                }

                bundle.putString("Result", state)

                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                AnalyticsDispatcher.trackEvent("PP_DDPD", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Sends PP_CRPD. It adds the selected credit's id and name and the credit count, all read
         * from EventAttributeStore under this event's name; each is omitted when nothing is
         * stored.
         */
        fun reportCreditPayment(context: Context, request: AbsRequest?, errorCode: Int?,
                                errorMsg: String?, state: String) {
            try {
                val bundle = Bundle()
                // The three casts expect String, String and Int. A stored value of another type
                // throws, and the event is dropped.
                val selectedCreditId = EventAttributeStore.getAttribute("PP_CRPD",
                        "SelectedCreditId") as String?

                val selectedCreditName = EventAttributeStore.getAttribute("PP_CRPD",
                        "SelectedCreditName") as String?

                val creditCount = EventAttributeStore.getAttribute("PP_CRPD",
                        "CreditCount") as Int?

                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                }
                amount?.let {
                    bundle.putLong("Amount", amount)
                }

                errorCode?.let {
                    bundle.putInt("ErrorCode", errorCode)
                }

                errorMsg?.let {
                    bundle.putString("ErrorMessage", errorMsg)
                }

                selectedCreditId?.let {
                    bundle.putString("SelectedCreditId", selectedCreditId)
                }

                selectedCreditName?.let {
                    bundle.putString("SelectedCreditName", selectedCreditName)
                }

                creditCount?.let {
                    bundle.putInt("CreditCount", creditCount)
                }

                bundle.putString("Result", state)

                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                AnalyticsDispatcher.trackEvent("PP_CRPD", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Sends PP_WPD with the selected wallet and one Long entry per wallet balance, both read
         * from EventAttributeStore under this event's name.
         */
        fun reportWalletPayment(context: Context, request: AbsRequest?, errorCode: Int?,
                                errorMsg: String?, state: String) {
            try {
                val bundle = Bundle()
                val selectedWallet = EventAttributeStore.getAttribute("PP_WPD",
                        "SelectedWallet") as String?

                @Suppress("UNCHECKED_CAST")
                val walletList = EventAttributeStore.getAttribute("PP_WPD",
                        "WalletList") as List<WalletBalanceItemModel>?

                walletList?.forEach {
                    // Each wallet with a non-null balance is stored under its own code as the key.
                    // These puts run first, so a fixed key written later, such as Amount or
                    // Result, overwrites a wallet whose code matches it. The list cast is
                    // unchecked, so a wrong element type throws only when the element is read
                    // here, and the event is dropped.
                    it.balance?.let { balance -> bundle.putLong(it.code, balance) }
                }

                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                }
                amount?.let {
                    bundle.putLong("Amount", amount)
                }

                errorCode?.let {
                    bundle.putInt("ErrorCode", errorCode)
                }

                errorMsg?.let {
                    bundle.putString("ErrorMessage", errorMsg)
                }

                selectedWallet?.let {
                    bundle.putString("SelectedWallet", selectedWallet)
                }

                bundle.putString("Result", state)

                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                AnalyticsDispatcher.trackEvent("PP_WPD", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Sends PS. The offered ways and the default come from a JsPaymentConfig rather than a
         * smart-payment response.
         */
        @JvmStatic
        fun reportPaymentStart(context: Context, request: AbsRequest?, jsConfig: JsPaymentConfig?) {
            try {
                val bundle = Bundle()

                var availablePaymentWays = ""
                var paymentWaysCount: Int? = null

                var selectedPaymentWay: Int? = null

                jsConfig?.apply {
                    // Flags are compared with true, so null counts as disabled. Digits follow the
                    // same 1 to 4 order as reportPaymentWays, with apsanCreditEnabled as 3 and
                    // directDebitEnabled as 4.
                    if (walletEnabled == true) availablePaymentWays += "1"
                    if (cardEnabled == true) availablePaymentWays += "2"
                    if (apsanCreditEnabled == true) availablePaymentWays += "3"
                    if (directDebitEnabled == true) availablePaymentWays += "4"

                    selectedPaymentWay = defaultPaymentMethod
                    // The count and the default are set only inside apply. A null jsConfig
                    // therefore leaves out DefaultPaymentWay and PaymentWayCount, whereas
                    // reportPaymentWays always writes the count. A config with every flag false
                    // gives PaymentWayCount "0".
                    paymentWaysCount = availablePaymentWays.length
                }

                selectedPaymentWay?.let {
                    bundle.putString("DefaultPaymentWay", selectedPaymentWay.toString())
                }
                paymentWaysCount?.let {
                    bundle.putString("PaymentWayCount", paymentWaysCount.toString())
                }
                if (availablePaymentWays.isNotEmpty()) {
                    bundle.putString("AvailablePaymentWays", availablePaymentWays)
                }

                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                opCode?.let {
                    bundle.putString("Opcode", opCode.toString())
                }
                amount?.let {
                    bundle.putDouble("Amount", amount.toDouble())
                }

                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                AnalyticsDispatcher.trackEvent("PS", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Sends PP_CRS with one Long entry per credit balance, keyed by the credit's titleEn, plus
         * CreditCount and an optional error text.
         */
        @JvmStatic
        fun reportCreditSelection(context: Context, request: AbsRequest?, credits: List<CreditBalanceItem>?, errorText: String?) {
            try {
                val bundle = Bundle()

                var creditCount: Int? = null

                credits?.let {
                    // CreditCount is the list size, so credits without a balance still count.
                    // Three credits with one null balance give CreditCount 3 and two balance keys,
                    // and an empty list reports 0. Credits that share a titleEn collapse into one
                    // key, and the last one wins.
                    creditCount = credits.size
                    credits.forEach { credit ->
                        credit.balance?.let { balance -> bundle.putLong(credit.titleEn, balance) }
                    }
                }

                creditCount?.let {
                    bundle.putInt("CreditCount", it)
                }

                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                }
                amount?.let {
                    bundle.putLong("Amount", amount)
                }

                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                errorText?.let {
                    bundle.putString("ErrorText", errorText)
                }

                AnalyticsDispatcher.trackEvent("PP_CRS", bundle)

            } catch (ignored: Exception) {
            }
        }

        @JvmStatic
        fun reportWalletSelection(context: Context, request: AbsRequest?, wallets: List<WalletBalanceItemModel>?) {
            try {
                val bundle = Bundle()

                wallets?.let {
                    // Keys each wallet's balance by its code, as reportWalletPayment does,
                    // skipping null balances. No wallet count is reported.
                    wallets.forEach { wallet ->
                        wallet.balance?.let { balance -> bundle.putLong(wallet.code, balance) }
                    }
                }

                var serviceName = request?.getDisplayName(context)
                val opCode = request?.opcode?.code
                val amount = request?.amount

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                }
                amount?.let {
                    bundle.putLong("Amount", amount)
                }

                if (request is WebPaymentRequest) {
                    if (serviceName.isNullOrEmpty() || serviceName == context.getString(R.string.ap_payment_buy_label)) {
                        serviceName = getTitle(request)
                    }
                }
                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                AnalyticsDispatcher.trackEvent("PP_WS", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Sends BANNER_SHOWED with the given banner fields. ServiceName is not a parameter; it is
         * read from EventAttributeStore under this event's name.
         */
        fun reportBannerShowed(opCode: Int?, bannerUrl: String?, altText: String?, link: String?, isDeplink: Boolean?) {

            try {
                val bundle = Bundle()

                val serviceName = EventAttributeStore.getAttribute("BANNER_SHOWED",
                        "ServiceName") as String?

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                }

                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                bannerUrl?.let {
                    bundle.putString("BannerUrl", bannerUrl)
                }

                altText?.let {
                    bundle.putString("AltText", altText)
                }

                link?.let {
                    bundle.putString("Link", link)
                }

                // The parameter isDeplink is stored under the key IsDeepLink.
                isDeplink?.let {
                    bundle.putBoolean("IsDeepLink", isDeplink)
                }

                AnalyticsDispatcher.trackEvent("BANNER_SHOWED", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Sends the same fields as reportBannerShowed. Both the event and the EventAttributeStore
         * lookup use BANNER_CLICKED, so a ServiceName stored for the show event is not reused
         * here.
         */
        fun reportBannerClicked(opCode: Int?, bannerUrl: String?, altText: String?, link: String?, isDeplink: Boolean?) {
            try {
                val bundle = Bundle()

                val serviceName = EventAttributeStore.getAttribute("BANNER_CLICKED",
                        "ServiceName") as String?

                opCode?.let {
                    bundle.putString("OpCode", opCode.toString())
                }

                serviceName?.let {
                    bundle.putString("ServiceName", serviceName)
                }

                bannerUrl?.let {
                    bundle.putString("BannerUrl", bannerUrl)
                }

                altText?.let {
                    bundle.putString("AltText", altText)
                }

                link?.let {
                    bundle.putString("Link", link)
                }

                isDeplink?.let {
                    bundle.putBoolean("IsDeepLink", isDeplink)
                }

                AnalyticsDispatcher.trackEvent("BANNER_CLICKED", bundle)

            } catch (ignored: Exception) {
            }
        }

        /**
         * Reports the payment attempt: the chosen way, amount, service,
         * merchant and any extra fields. Null values are left out.
         */
        @JvmStatic
        fun reportPaymentResult(context: Context, request: AbsRequest?, paymentWay: Int?, amount: Long?,
                                serviceName: String?, serviceId: String?, merchantName: String?,
                                extraData: Map<*, *>?) {
            try {
                val bundle = Bundle()
                // The screen's way codes (PaymentWayRegistry: 1 wallet, 2 card, 3 credit, 4 direct debit).
                paymentWay?.let { bundle.putString("PaymentWay", it.toString()) }
                amount?.let { bundle.putDouble("Amount", it.toDouble()) }
                serviceName?.let { bundle.putString("ServiceName", it) }
                serviceId?.let { bundle.putString("ServiceId", it) }
                merchantName?.let { bundle.putString("MerchantName", it) }
                // Extra entries are converted to strings, and entries with a null key or value are
                // skipped. They are added after the fixed keys, so an extra key named Amount
                // replaces the Double amount with a String.
                extraData?.forEach { (key, value) ->
                    if (key != null && value != null) bundle.putString(key.toString(), value.toString())
                }
                AnalyticsDispatcher.trackEvent("PR", bundle)
            } catch (ignored: Exception) {
            }
        }

        /**
         * Delegates to AnalyticsDispatcher.flushPendingEvents; this class buffers nothing itself.
         */
        @JvmStatic
        fun flush() {
            AnalyticsDispatcher.flushPendingEvents()
        }

        /**
         * Delegates to AnalyticsDispatcher.endSession. No state of this class is reset, because it
         * holds none.
         */
        @JvmStatic
        fun clearSession() {
            AnalyticsDispatcher.endSession()
        }

        /**
         * Returns the description in the given language when it is set, otherwise the title.
         * A set but empty description yields an empty string.
         */
        private fun getTitle(request: WebPaymentRequest, lang: String = "FA"): String {
            // Any lang other than "EN" takes the FA fields, so the default and unknown codes
            // behave alike. The title is used only when the description is null, and both being
            // null gives "".
            if (lang == "EN") {
                val descriptionEn = request.descriptionEn
                if (descriptionEn != null) {
                    if (descriptionEn.isNotEmpty()) return descriptionEn
                } else {
                    request.titleEn?.let { return it }
                }
            } else {
                val descriptionFa = request.descriptionFa
                if (descriptionFa != null) {
                    if (descriptionFa.isNotEmpty()) return descriptionFa
                } else {
                    request.titleFa?.let { return it }
                }
            }
            return ""
        }

        /**
         * Resolve payment way name based on payment way code and card profile.
         */
        fun resolvePaymentWay(paymentWay: Int?, cardProfile: CardProfile?): String {
            // Conditions are checked in order and the first match wins. Code 0 means card only
            // when the card profile has a non-zero bankId. Code 0 with bankId 0, a null code, or
            // an unknown code gives "". Example: (0, bankId 12) gives "Card" and (2, null) gives
            // "Credit".
            return when {
                paymentWay == 0 && cardProfile != null && cardProfile.bankId != 0L -> "Card"
                paymentWay == 2 -> "Credit"
                paymentWay == 1 -> "Wallet"
                paymentWay == 3 -> "Direct_Debit"
                else -> ""
            }
        }

        /**
         * Build common banner analytics bundle.
         */
        private fun buildBannerBundle(banner: DynamicBanner): Bundle = Bundle().apply {
            // Only the four banner properties vary. The page is always Receipt, the scroll type
            // Single and the source AdsService. linkType contributes its enum name.
            putString("PageAlias", "Receipt")
            putString("ScrollType", "Single")
            putString("BannerID", banner.bannerId)
            putString("BannerLink", banner.deepLink)
            putString("Banner_LinkType", banner.linkType.name)
            putString("PositionID", banner.placementId)
            putString("BannerSource", "AdsService")
        }

        /**
         * Build sync banner analytics bundle.
         */
        private fun buildSyncBannerBundle(banner: ReportBannerSyncItem, activityName: String?): Bundle = Bundle().apply {
            // The sync variant has no BannerID, Banner_LinkType or PositionID. BannerLink and
            // Page_ActivityName are added only when non-null.
            putString("PageAlias", "Receipt")
            putString("ScrollType", "Single")
            putString("BannerSource", "Sync")
            banner.link?.let { putString("BannerLink", it) }
            activityName?.let { putString("Page_ActivityName", it) }
        }

        /**
         * Report banner show event.
         */
        fun reportBannerShow(banner: DynamicBanner) {
            // These banner methods have no try/catch, unlike the reporters above, so an exception
            // from the bundle or the dispatcher reaches the caller. Each event is sent with both
            // the PRODUCT and INTERNAL types.
            val bundle = buildBannerBundle(banner)
            AnalyticsDispatcher.trackEvent(
                "Banner_show",
                bundle,
                AnalyticEventType.PRODUCT,
                AnalyticEventType.INTERNAL
            )
        }

        /**
         * Report banner click event.
         */
        fun reportBannerClick(banner: DynamicBanner) {
            val bundle = buildBannerBundle(banner)
            AnalyticsDispatcher.trackEvent(
                "Banner_Click",
                bundle,
                AnalyticEventType.PRODUCT,
                AnalyticEventType.INTERNAL
            )
        }

        /**
         * Report sync banner click event.
         */
        fun reportSyncBannerClick(banner: ReportBannerSyncItem, activityName: String?) {
            // Uses the same Banner_Click event name as reportBannerClick. The two are told apart
            // only by BannerSource, Sync versus AdsService.
            val bundle = buildSyncBannerBundle(banner, activityName)
            AnalyticsDispatcher.trackEvent(
                "Banner_Click",
                bundle,
                AnalyticEventType.PRODUCT,
                AnalyticEventType.INTERNAL
            )
        }
    }

    /**
     * Report payment details with common data.
     */
    fun reportPaymentDetails(context: Context, integer: Int?, request: AbsRequest?,
                             amountLong: Long?, state: String?, intent: Intent?, bundle: Bundle) {
        // Fills the caller's bundle with common payment-detail keys, sends PD, and then updates
        // user properties when the state is successful. The bundle is changed in place, so the
        // caller sees every key added here. userProperties and documentNumber are used only by the
        // card loop below.
        var userProperties = ""
        var documentNumber = 0
        // name starts as the display name or "". It ends up in ServiceName and, on success, in the
        // servicelasttransname property.
        var name = request?.getDisplayName(context) ?: ""
        try {
            amountLong?.let {
                // Amount is skipped for InquiryBalance. It is narrowed to Int with toInt, unlike
                // the Long amounts stored by the companion reporters.
                if (integer != RequestType.InquiryBalance.code)
                    bundle.putInt("Amount", amountLong.toInt())
            }

            integer?.let {
                bundle.putInt("OpCode", integer)
                // PdServiceUniqueId starts as the opcode text. It is overwritten below when a web
                // payment's intent carries a hybrid activity name.
                bundle.putString("PdServiceUniqueId", integer.toString())
            }
            // IsRepeatable is always written: true only for SourceType.REPEAT, and false when the
            // request is null.
            if (request?.sourceType == SourceType.REPEAT) {
                bundle.putBoolean("IsRepeatable", true)
            } else {
                bundle.putBoolean("IsRepeatable", false)
            }
            state?.let {
                bundle.putString("State", state)
            }

            var isWebPayment = false
            var hybridActivityName: String? = null
            // For a WebPaymentRequest the bundle also gets SubOpCode, TransactionId from
            // request.id, and both language titles from getTitle. TitleEn and TitleFa may be empty
            // strings.
            if (request is WebPaymentRequest) {
                isWebPayment = true
                bundle.putInt("SubOpCode", request.subOpcode.code)
                bundle.putLong("TransactionId", request.id)

                // extract hybrid payment info
                intent?.apply {
                    // If the extra is present but getStringExtra returns null, PdServiceUniqueId
                    // is set to null and the hybrid event below is skipped.
                    if (hasExtra("HYBRID_ACTIVITY_NAME_KEY")) {
                        hybridActivityName = getStringExtra("HYBRID_ACTIVITY_NAME_KEY")
                        bundle.putString("PdServiceUniqueId", hybridActivityName)
                    }
                }

                val titleEn = getTitle(request, "EN")
                val titleFa = getTitle(request)

                bundle.putString("TitleEn", titleEn)
                bundle.putString("TitleFa", titleFa)

                // Uses the same fallback as the companion reporters, with the FA title.
                if (name.isEmpty() || name == context.getString(R.string.ap_payment_buy_label))
                    name = titleFa

            }

            bundle.putString("ServiceName", name)

            // A non-empty hybrid activity name also sends a second event through logHybridEvent.
            // That event uses the same bundle and is named after the activity with an _PD suffix.
            hybridActivityName?.let {
                if (it.isNotEmpty())
                    logHybridEvent(bundle, it + "_PD")
            }

            // Written last inside the try, so if an earlier step throws, PD is still sent but
            // without IsHybridPayment and the other remaining keys.
            bundle.putBoolean("IsHybridPayment", isWebPayment)
        } catch (ignored: Exception) {
        }

        // always report PD event
        AnalyticsDispatcher.trackEvent("PD", bundle)

        try {
            // User properties change only when state is exactly "Success". The card query runs in
            // its own try, so a database failure happens after PD has already been sent.
            if (state == "Success") {
                val cardDao = CardDao(context, PaymentApplication.getComponent().databaseHelper)
                val cardList = cardDao.queryAll() as List<UserCard>
                for (card in cardList) {
                    // Bins are joined with ", " except after the last card: bins A, B and C give
                    // "A, B, C". With no stored cards the result is "", which still overwrites the
                    // bank property.
                    val cardBin = if (documentNumber != cardList.size - 1) card.cardBin + ", " else card.cardBin
                    userProperties += cardBin
                    documentNumber++
                }
                // servicelasttransname takes the name after the web-payment fallback.
                AnalyticsDispatcher.setUserProperty("bank", userProperties)
                AnalyticsDispatcher.setUserProperty("servicelasttrans", DateUtils.parseNow())
                AnalyticsDispatcher.setUserProperty("servicelasttransname", name)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reports a payment result together with its payment-method and service specific events.
     */
    fun dispatchPaymentReport(context: Context, opCode: Int,
                              state: String, request: AbsRequest?, paymentSource: UserCard? = null,
                              sourceTypeInt: Int? = null, intent: Intent? = null,
                              errorCode: Int? = null, errorMessage: String? = null,
                              remainedBalance: Long? = null, chargeAmount: Long? = null,
                              designVersion: String = ApiVersion.Version2.value,
                              designTheme: Int = -1) {

        // DesignType and DesignTheme are always present. With the defaults they hold
        // ApiVersion.Version2's value and -1.
        val bundle = Bundle()
        bundle.putString("DesignType", designVersion)
        bundle.putInt("DesignTheme", designTheme)

        errorCode?.let {
            bundle.putInt("ErrorCode", it)
        }

        // The error message goes under Content here, while the per-source reporters store it as
        // ErrorMessage.
        errorMessage?.let {
            bundle.putString("Content", it)
        }

        // resolve and put payment way
        var paymentWay: String? = null
        // With a non-null request, paymentWay is always a string, so PaymentWay is written even
        // when resolvePaymentWay returns "". With a null request the key is absent.
        request?.let {
            paymentWay = resolvePaymentWay(request.cardProfile?.paymentWay, request.cardProfile)
        }

        paymentWay?.let {
            bundle.putString("PaymentWay", paymentWay)
            // BankID is added only for Card, which resolvePaymentWay returns only when cardProfile
            // exists with a non-zero bankId.
            if (paymentWay == "Card") {
                val bankId = request?.cardProfile?.bankId
                bundle.putString("BankID", bankId.toString())
            }
        }

        var amount = request?.amount
        // For a balance inquiry, logBankSelected receives the state, plus chargeAmount on success.
        // On success, amount also becomes remainedBalance.
        if (opCode == RequestType.InquiryBalance.code) {
            if (state != "Success") {
                PaymentAnalytics.logBankSelected(state)
            } else {
                PaymentAnalytics.logBankSelected(state, chargeAmount)
                amount = remainedBalance
            }
        }

        // Report common payment details
        reportPaymentDetails(context, opCode, request, amount, state, intent, bundle)

        // Conditional reporting based on payment source type
        when (sourceTypeInt) {
            // sourceTypeInt uses the same numbering as resolvePaymentWay: 0 card, 1 wallet, 2
            // credit, 3 direct debit. Null or any other value sends no source event. Only the card
            // branch receives paymentSource.
            0 -> reportCardPayment(context, request, errorCode, errorMessage, paymentSource, state)
            1 -> reportWalletPayment(context, request, errorCode, errorMessage, state)
            2 -> reportCreditPayment(context, request, errorCode, errorMessage, state)
            3 -> reportDirectDebitPayment(context, request, errorCode, errorMessage, state)
        }

        // Conditional reporting based on opCode
        when (opCode) {
            // The shared bundle already holds the PD keys and the design and payment-way keys when
            // it reaches these service loggers.
            RequestType.PurchasePinCharge.code,
            RequestType.PurchaseDirectCharge.code -> {
                // For the charge opcodes, request must be a ChargeRequest. The cast is outside any
                // try, so another type or null throws out of this method after PD and the source
                // event have been sent. The bank id is passed only for card payments that have a
                // card profile.
                ChargeAnalytics.logPaymentDone(amount,
                        (request as ChargeRequest).mobileOperator?.code,
                        request.chargeType?.toString(),
                        if ((sourceTypeInt == 0) && (request.cardProfile != null))
                            request.cardProfile.bankId.toString()
                        else
                            null,
                        BillTracker.events.isMobile(request.mobileNumber),
                        state, bundle)
            }

            RequestType.DradeTiaPackage.code ->
                AnalyticsEvents.logPackageRequest(state, request, bundle)

            RequestType.MobileBillPayment.code,
            RequestType.PhoneBillPayment.code ->
                BillTracker.events.logPaymentFlow(state, request, bundle)

            RequestType.OtherBillPayment.code ->
                ServiceBillAnalytics.logPaymentResult(state, request, bundle)

            RequestType.CardTransfer.code ->
                TransferAnalytics.logDetailsData(state, request, bundle)

            RequestType.ChargeWallet.code ->
                WalletAnalytics.logWalletChargeFinish(state, request, bundle)

            RequestType.WalletWithdraw.code ->
                WalletAnalytics.logCardWalletFinish(state, request, bundle)

            RequestType.WalletWithdrawCardActivation.code ->
                WalletAnalytics.logCardAddFinish(state, bundle)

            // WalletTransfer passes request?.amount directly, not the local amount that the
            // balance-inquiry branch may have replaced.
            RequestType.WalletTransfer.code ->
                WalletAnalytics.logWalletTransferFinish(state, request?.amount, bundle)

            // A ObneTo opcode whose request is not a TeleRequest sends no service-specific
            // event.
            RequestType.ObneTo.code -> {
                if (request is TeleRequest) {
                    MicropaymentAnalytics.logPaymentFlow(state, request, bundle)
                }
            }
        }
    }

}
