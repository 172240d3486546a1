/*
 * Drives the screen where a user enters a card to activate it for wallet withdrawal. onNewIntent
 * loads the default wage, a per-bank wage list, texts and flags from the launching intent.
 * setAmount then uses formatAmount and formatFee to pick the button and header texts for a bank
 * id, and formatAmount records the wage it chose and whether that wage is zero. showSettings
 * validates the card and uses that recorded state either to activate the card directly through an
 * API call (zero wage) or to hand a wage payment request to another activity, so formatAmount must
 * run before showSettings for a bank-specific wage to apply.
 */
package com.cyvirel.app.mvp.wallet

import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import com.cyvirel.app.mvp.wallet.model.WageBankModel
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawCardActivationCallback
import com.cyvirel.app.mvp.wallet.model.WalletWithdrawCardActivationRequest
import app.dialog2.MessageDialog
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.appayment.card.CardManager2
import ir.welvotra.android.appayment.core.base.ReqTranCard
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.CardProfile
import ir.welvotra.android.appayment.core.model.CardUsageType
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.core.json.Json
import app.base.LanguageManager
import app.base.getFormattedString
import reflection.ClassResolver
import app.api.ExtendedApiRequestConfig
import app.api.buildExtendedApiRequest
import app.api.ResultListener
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import app.resources3.StringResourceIds
import di.module.SettingsStore
import app.text.StringUtils

class WalletWithdrawCardPresenter(
    doctorNetwork: ServiceFactory,
    private val cardManager: CardManager2,
    private val preference: SettingsStore,
    private val appNavigation: ClassResolver,
    lang: LanguageManager
) : WalletBasePresenter(lang) {

    /**
     * Non-empty value replaces the default header text in formatFee.
     */
    private var topText: String? = null
    /**
     * Default activation wage from the intent, used when no bank in wageList matches.
     */
    private var wage: Long = 0
    /**
     * Wage actually charged on the payment path; set by onNewIntent and overwritten on each
     * formatAmount call while a card view is attached.
     */
    private var selectedWage: Long = 0
    /**
     * Only presence of the extra matters; when true, the payment request carries a return bundle
     * with the same flag.
     */
    private var comeFromMyReceivesPage: Boolean = false
    private var bannerUrl: String? = null
    /**
     * Per-bank overrides of wage and header message, matched by bankId against the amount argument
     * of formatAmount and formatFee.
     */
    private var wageList: ArrayList<WageBankModel>? = null
    private var cashoutEnabled = true

    /**
     * The service is built on the first API call, which only the zero-wage branch of showSettings
     * makes.
     */
    private val service: Lazy<AppApiService> = lazy {
        doctorNetwork.create(AppApiService::class.java)
    }

    override fun isEnabled(): Boolean = cashoutEnabled

    /**
     * Each field changes only when its extra is present, so a later intent without an extra keeps
     * the earlier value.
     */
    override fun onNewIntent(intent: Intent) {
        if (intent.hasExtra("bannerUrl")) {
            bannerUrl = intent.getStringExtra("bannerUrl")
        }
        if (intent.hasExtra("keyTopText")) {
            topText = intent.getStringExtra("keyTopText")
        }
        if (intent.hasExtra("keyWage")) {
            // selectedWage is reset too, so the default wage applies until formatAmount finds a
            // bank override.
            wage = intent.getLongExtra("keyWage", 0)
            selectedWage = wage
        }
        if (intent.hasExtra("keyHasNoCashoutCard")) {
            // The extra is negated: true ("has no cashout card") disables the presenter through
            // isEnabled.
            cashoutEnabled = !intent.getBooleanExtra("keyHasNoCashoutCard", false)
        }
        if (intent.hasExtra("comeFromMyReceivesPage")) {
            comeFromMyReceivesPage = true
        }
        if (intent.hasExtra("keyWageBankList")) {
            val bundle = intent.extras
            if (bundle != null) {
                // The list is read from the extras bundle with BundleCompat, so it needs a
                // non-null bundle.
                wageList = BundleCompat.getParcelableArrayList(
                    bundle,
                    "keyWageBankList",
                    WageBankModel::class.java
                )
            }
        }
    }


    /** The attached view as the type the caller names (null when another view is attached). */
    private inline fun <reified V> getView2(): V? = view as? V

    /**
     * The screen title is the value of the bannerUrl extra.
     */
    override fun getTitle(): String? {
        return bannerUrl
    }

    /**
     * The amount is used as a bank id; formatAmount must run before formatFee here, since only
     * formatAmount updates isZeroWage and selectedWage.
     */
    override fun setAmount(amount: Long?) {
        getView2<WalletCardView>()?.showCardDetail(formatAmount(amount), formatFee(amount))
    }

    /**
     * Written by formatAmount and read by showSettings to choose between direct activation and the
     * payment flow.
     */
    private var isZeroWage = false

    /**
     * Returns the button text and records the chosen wage. With no card view attached, it returns
     * the plain activation text and leaves selectedWage unchanged. Example: with wage 5000 and a
     * wageList entry for bank id 3 with wage 0, amount 3 yields the plain activation text,
     * isZeroWage true and selectedWage 0; amount 7 yields the text with 5000 formatted as rials
     * and selectedWage 5000.
     */
    override fun formatAmount(amount: Long?): String {
        var message: String = getContext()?.getString(StringResourceIds.activation) ?: ""
        // Reset on every call so a zero-wage choice from an earlier bank does not carry over.
        isZeroWage = false
        if (getView2<WalletCardView>() != null) {
            val context = getContext()
            val app = getContext()
            message = if (context == null || app == null) {
                ""
            } else {
                app.getString(
                    StringResourceIds.ap_wallet_withdraw_card_activation_btn_text_with_wage,
                    CurrencyUtils.formatRialText(context, wage.toString())
                ) ?: ""
            }
            // Default wage first; a matching bank below replaces it.
            selectedWage = wage

            // The first bank matching the given id overrides the default wage
            run loop@{
                wageList?.forEach { wageBank ->
                    val bankId = wageBank.bankId
                    if ( amount == bankId) {
                        message = if (wageBank.wage == 0L) {
                            isZeroWage = true
                            val context = getContext()
                            val app = getContext()
                            if (context == null || app == null) {
                                ""
                            } else {
                                app.getString(StringResourceIds.activation) ?: ""
                            }
                        } else {
                            isZeroWage = false
                            val context = getContext()
                            val app = getContext()
                            if (context == null || app == null) {
                                ""
                            } else {
                                app.getString(
                                    StringResourceIds.ap_wallet_withdraw_card_activation_btn_text_with_wage,
                                    CurrencyUtils.formatRialText(context, wageBank.wage.toString())
                                )
                            }
                        }
                        selectedWage = wageBank.wage

                        // Leaves the run block, so only the first matching bank counts.
                        return@loop
                    }
                }
            }
        }
        return message as String
    }

    /**
     * Validates the card from the view and starts activation; relies on isZeroWage and
     * selectedWage from the most recent formatAmount call.
     */
    override fun showSettings() {
        val cardView = getView2<WalletCardView>() ?: return
        var card = cardView.getUserCard()
        if (card == null) {
            // A card the user typed in is turned into a UserCard when the view has no selected
            // card.
            card = UserCard.fromCardNo(cardView.getCardNumber())
        }
        if (card != null) {
            val cardNo = card.cardNo
            when {
                cardNo.isNullOrEmpty() -> {
                    cardView.showMessage(getContext()?.getString(StringResourceIds.ap_general_is_empty))
                    return
                }
                // A number that is neither 16 nor 19 digits is rejected only when the card also
                // has no cardId.
                card.cardNo.length != 16 &&
                        card.cardNo.length != 19 &&
                        StringUtils.isEmpty(card.cardId) -> {
                    cardView.showMessage(getContext()?.getString(StringResourceIds.ap_payment_error_card_number_short))
                    return
                }
            }
        }
        // Covers both a missing view card and a number that UserCard.fromCardNo could not turn
        // into a card.
        if (card == null) {
            getView2<WalletCardView>()?.bindData(
                MessageDialog.build(
                    2,
                    getFormattedString(StringResourceIds.ap_general_error),
                    getFormattedString(StringResourceIds.ap_wallet_withdraw_error_enter_valid_card),
                    getFormattedString(StringResourceIds.ap_general_confirm)
                )
            )
            return
        }
        if (isZeroWage) {
            // Without a wage the card is activated directly through the API
                card.pendingSync = true
            // The card is sent as a JSON ReqTranCard with usage NORMAL and amount 0.
            val request: ExtendedApiRequestConfig = buildExtendedApiRequest {
                opcode = RequestType.WalletWithdrawCardActivationZeroWage
                contentType = (
                        Json.serializableToJson(ReqTranCard.create(card, CardUsageType.NORMAL, 0))
                )
            }
            getView2<WalletCardView>()?.setSyncEnabled(true)

            service.value.call(request).enqueue(object : BaseRequestInterceptor() {
                // Shows the server error message, or a generic activation failure text when it is
                // null or empty, but only while a view is attached.
                override fun onViewEvent(error: ApiError?) {
                    if (isViewAttached()) {
                        getView2<WalletCardView>()?.bindData(
                            MessageDialog.build(
                                2,
                                getFormattedString(StringResourceIds.ap_general_error),
                                error?.message.takeIf { !it.isNullOrEmpty() }
                                    ?: getContext()?.getString(StringResourceIds.ap_wallet_withdraw_card_activation_failed),
                                getFormattedString(StringResourceIds.ap_general_confirm)
                            )
                        )
                        getView2<WalletCardView>()?.hideProgress()
                    }
                }
                // Bin refresh and saving the card as JSON under "wallet_withdraw_card_info" happen
                // even when the view is gone; only the dialog needs an attached view.
                override fun onErrorEvent(response: ApiResponse) {
                    cardManager.setBinsChanged(true)
                    cardManager.refreshBins(getContext(), null)
                    preference.putString2("wallet_withdraw_card_info", Json.serializableToJson(card))
                    if (isViewAttached()) {
                        val dialog = MessageDialog.build(
                            1,
                            getContext()?.getString(StringResourceIds.ap_general_success_title),
                            getContext()?.getString(StringResourceIds.ap_wallet_withdraw_card_activation_successfully_done),
                            getContext()?.getString(StringResourceIds.ap_wallet_withdraw_card_activation_go_to_cashout)
                        )
                        // Confirming reopens WalletWithdrawActivity with CLEAR_TOP, so activities
                        // stacked above an existing instance of it are closed.
                        dialog.setAction1ViewCallback { _, _ ->
                            val intent = Intent(getContext(), WalletWithdrawActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            getContext()?.startActivity(intent)
                            getView2<WalletCardView>()?.showDone()
                        }
                        getView2<WalletCardView>()?.bindData(dialog)
                        getView2<WalletCardView>()?.hideProgress()
                    }
                }

            })
        } else {
            val finaceParams = WalletWithdrawCardActivationRequest()
            // Carries the wage chosen by formatAmount, or the default wage if none matched.
            finaceParams.amount = selectedWage
            card.pendingSync = true
            finaceParams.card = card
            val profile = CardProfile(card)
            profile.paymentWay = 0
            finaceParams.cardProfile = profile
            // Tells the payment flow to return to WalletWithdrawActivity, with the optional bundle
            // built below.
            finaceParams.returnClass = WalletWithdrawActivity::class.java
            if (comeFromMyReceivesPage) {
                val extras = Bundle()
                extras.putBoolean("comeFromMyReceivesPage", true)
                finaceParams.returnBundle = extras
            }
            if (getContext() != null) {
                WalletAnalytics.logCardWalletStart()
            }
            // The target activity class comes from appNavigation; the request and the
            // WalletWithdrawCardActivationCallback travel inside this intent.
            val intent = Intent(getContext(), appNavigation.resolveClass(-1000))
            intent.putExtra(
                "paymentTaskKey",
                WalletWithdrawCardActivationCallback()
            )
            // Copies the request into the intent after the callback extra, so both extras reach
            // the started activity.
            finaceParams.putIntoIntent(intent)

            getContext()?.startActivity(intent)
        }
    }


    /**
     * Returns the header text: topText when non-empty, otherwise a default prompt, replaced by the
     * message of a bank whose id equals amount. Unlike formatAmount, the loop does not stop, so
     * the last matching bank wins.
     */
    override fun formatFee(amount: Long?): String {
        var message = getContext()?.getString(StringResourceIds.ap_general_fill_the_following_information) ?: ""

        if (topText != null && topText!!.isNotEmpty()) {
            message = topText!!
        }
        wageList?.forEach { wageBankModel ->
            if (amount != null) {
                if (amount == wageBankModel.bankId) {
                    message = if (wageBankModel.msg != null) {
                        // An empty bank message falls back to the default prompt rather than
                        // clearing the header.
                        if (wageBankModel.msg!!.isEmpty()) {
                            if (getContext() != null) {
                                getContext()!!.getString(StringResourceIds.ap_general_fill_the_following_information)
                            } else
                                ""
                        } else {
                            wageBankModel.msg!!
                        }
                    } else {
                        // A null bank message leaves the lambda before the assignment, so the
                        // current message is kept.
                        return@forEach
                    }
                    return@forEach
                }
            }
        }
        return message as String
    }
}
