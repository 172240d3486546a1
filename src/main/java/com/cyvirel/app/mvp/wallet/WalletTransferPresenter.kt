/*
 * Drives a wallet-to-mobile transfer: it validates the destination number and amount, sends an
 * inquiry, shows a confirmation dialog built from the reply, and hands the confirmed transfer to
 * PaymentFlowController. attach must run before submitPayment or onNewIntent, because paymentLogic
 * is a lateinit created there from the view cast to WalletPaymentView. onNewIntent initialises the
 * payment flow from the intent and records whether the report should return to WalletActivity, a
 * flag that submitPayment later copies into the request. Inquiry failures either lead to a KYC
 * deep link or offer a retry dialog, and detach cancels the scope used to open deep links.
 */
package com.cyvirel.app.mvp.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.JsonConverters
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import app.base.LanguageManager
import app.base.getFormattedString
import validation.CardInfoResult
import validation.CardInfoService
import app.di.PaymentApplication
import app.resources3.StringResourceIds
import app.text.StringUtils
import app.utils.MessageCoordinator
import app.wallet.FeatureFlag
import app.wallet.WageCalculator
import app.message4.MessageDispatcher
import app.dialog2.MessageDialog
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult2
import app.resources14.Reporter
import com.cyvirel.app.mvp.wallet.model.WageModel
import api.request.BusinessError
import api.request.RequestType
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController
import com.cyvirel.app.mvp.wallet.model.WalletTransferModel
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest
import di.module.SettingsStore
import ir.welvotra.android.api.AppApiService
import ir.welvotra.android.appayment.core.base.PaymentEvent
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.core.message.domain.model.SourceType
import reflection.ClassResolver
import transfer.dialogs.WalletTransferDialog
import app.ui.extensions.startActivityWithOptions
import kotlinx.coroutines.CoroutineScope

/**
 * preference supplies the user's own stored mobile, and appNavigation resolves activity classes
 * from numeric keys for the charge-wallet redirect.
 */
class WalletTransferPresenter(
    doctorNetwork: ServiceFactory, 
    languageManager: LanguageManager,
    val preference: SettingsStore,
    val appNavigation: ClassResolver,
    val messageService: MessageDispatcher,
    val coroutineScope: CoroutineScope
) : BaseWalletWithdrawPresenter(languageManager) {

    /**
     * Assigned in attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentLogic: PaymentFlowController
    /**
     * Starts false and changes only when onNewIntent receives an intent with extras.
     */
    private var returnToWallet: Boolean = false

    // Opens deep links through the message service.
    private val deeplinkHandler = MessageCoordinator(
        messageService,
        coroutineScope
    )

    private val apiService: AppApiService by lazy { doctorNetwork.create(AppApiService::class.java) }

    /** The attached view as the wallet payment view it always is here. */
    private val walletView: WalletPaymentView?
        get() = view as? WalletPaymentView

    fun getCurrentMobile(): String {
        // Yields an empty string when nothing is stored under that key, so validateInput then
        // compares the entered number against empty.
        return preference.getString("mo") ?: ""
    }

    /**
     * Starts the transfer inquiry with id as extra data; nothing is sent when no WalletPaymentView
     * is attached or validation fails, and validation has already reported its problem to the
     * view.
     */
    override fun setId(id: Long) {
        if (walletView != null && validateInput()) {
            val extraAdditionData = WalletTransferModel.WalletTransferInquiryRequestExtraData(walletView?.number, id)
            val apiRequest = apiParams { buildInquiryParams(extraAdditionData, this) }
            walletView?.showProgress()
            apiService.call(apiRequest).enqueue(object : BaseRequestInterceptor() {
                override fun onViewEvent(error: ApiError?) {
                    walletView?.hideProgress()
                    val businessError = error as? BusinessError
                    // Only a BusinessError with the KYC-needed status takes this branch; with that
                    // status but no failureExtraData, nothing is shown after progress is hidden.
                    if (businessError != null && businessError.statusCode == ApiResult2.WalletTransferNeedKyc.code) {
                        if (businessError.failureExtraData != null) {
                            val errorData =
                                JsonConverters.fromJson(
                                    businessError.failureExtraData,
                                    WalletTransferModel.WalletTransferInquiryErrorJsonExtraData::class.java
                                )
                            // A missing or blank deep link ends the branch at the return below
                            // without any message.
                            val deeplink = errorData?.deepLink
                            if (!deeplink.isNullOrBlank()) {
                                val message = businessError.message
                                if (!message.isNullOrBlank()) {
                                    // With a message, the user chooses between following the deep
                                    // link and closing; without one, the deep link is passed to
                                    // the view at once.
                                    val messageDialog = MessageDialog.build(
                                        type = 9,
                                        title = context?.getString(StringResourceIds.ap_general_attention),
                                        message = message,
                                        action1 = context?.getString(StringResourceIds.ap_card_transfer_token_title),
                                        action2 = context?.getString(StringResourceIds.ap_general_close)
                                    ).apply {
                                        setAction1ViewCallback { _, _ ->
                                            walletView?.showName(deeplink)
                                        }
                                        setAction2Callback {
                                            dismiss()
                                        }
                                    }
                                    walletView?.showMessage(messageDialog)
                                    return
                                }
                                walletView?.showName(deeplink)
                            }
                            return
                        }
                    } else {
                        // An empty error message falls back to the generic server-data text.
                        val message = if (StringUtils.isEmpty(error?.message))
                            appContext.getString(StringResourceIds.ap_general_error_retrieve_server_data)
                        else error?.message
                        walletView?.let { v ->
                            val messageDialog = MessageDialog.build(
                                type = 2,
                                title = getFormattedString(StringResourceIds.ap_general_error),
                                message = message,
                                action1 = getFormattedString(StringResourceIds.ap_general_retry),
                                action2 = getFormattedString(StringResourceIds.ap_general_cancel)
                            ).apply {
                                // Retry calls setId again with the same id, which revalidates the
                                // current inputs before resending.
                                setAction1ViewCallback { _, _ ->
                                    setId(id)
                                }
                            }
                            v.showMessage(messageDialog)
                        }
                    }
                }

                // Reply path: the inquiry data is parsed from errorJson and a confirmation dialog
                // is built; if there is no context, progress stays visible and nothing is shown.
                override fun onErrorEvent(response: ApiResponse) {
                    context?.let { context ->
                        walletView?.hideProgress()
                        var message = ""
                        val inquiryData =
                            JsonConverters.fromJson(
                                response.errorJson,
                                WalletTransferModel.WalletTransferInquiryResponseExtraData::class.java
                            )
                        // A missing reply or a missing flag is treated as a destination that does
                        // not exist.
                        val existence = inquiryData?.existence ?: false
                        // Example: amount 50000 gives the amount label, the Rial-formatted 50000,
                        // a blank line, then the destination label followed by the entered number.
                        message =
                            "${context.getString(StringResourceIds.ap_payment_amount)}: ${CurrencyUtils.formatRialText(
                                context,
                                walletView?.amount.toString()
                            )}\n\n${context.getString(StringResourceIds.ap_wallet_transfer_destination)} ${walletView?.number}"
                        var info: String? = null
                        // An existing destination shows no info line; otherwise the server
                        // description is shown, or a default text when that description is empty.
                        info = when {
                            existence -> null
                            StringUtils.isEmpty(inquiryData?.description) -> context.getString(
                                StringResourceIds.ap_wallet_transfer_dialog_info_default_text
                            )
                            else -> inquiryData?.description
                        }
                        WalletTransferDialog(context).apply {
                            // Confirm submits the payment and then dismisses; edit only dismisses,
                            // leaving the form as entered.
                            showTransferDialog(
                                context.getString(StringResourceIds.ap_wallet_transfer_dialog_title),
                                message,
                                info,
                                confirmAction = {
                                    submitPayment()
                                    dismiss()
                                },
                                editAction = {
                                    dismiss()
                                }
                            )
                            show()
                        }
                    }
                }
            })
        }
    }

    override fun attach(context: Context, view: Reporter) {
        super.attach(context, view)
        // The cast throws ClassCastException for any other view type; paymentLogic exists only
        // after this line.
        paymentLogic = PaymentFlowController(view as WalletPaymentView, context, PaymentApplication.getInstance())
    }

    override fun detach() {
        super.detach()
        // Cancels deep-link work after the view is detached.
        deeplinkHandler.cancelScope()
    }

    /**
     * Returns the button label, adding the wage only when the amount is nonzero and the calculated
     * wage is positive; otherwise it returns the plain label, which is null without a context.
     */
    override fun buildText(commissionInfo: List<*>?): String? {
        val defaultText = context?.getString(StringResourceIds.ap_wallet_transfer_next_button_text)
        walletView?.also { v ->
            v.amount?.also { amount ->
                if (amount != 0L) {
                    // The list is cast to List<WageModel> without its elements being checked.
                    val wage =
                        WageCalculator.calculateWage(
                            commissionInfo as List<WageModel>?,
                            amount
                        )
                    // Example: a wage of 2000 yields the with-wage label filled with the
                    // Rial-formatted 2000, while a wage of 0 falls back to defaultText.
                    if (wage > 0) {
                        context?.also { ctx ->
                            return context?.getString(
                                StringResourceIds.ap_wallet_transfer_next_button_text_with_wage,
                                CurrencyUtils.formatRialText(
                                    ctx,
                                    wage.toString()
                                )
                            )
                        }
                    }
                }
            }
        }
        return defaultText
    }

    fun validateInput(): Boolean {
        // Both rules check the entered number, one for presence and one for mobile format; each
        // failing rule's callback shows its message on the number field.
        var validationSuccess =
            CardInfoService
                .newValidator()
                .addRule(CardInfoService.mobileRequired.of(
                walletView?.number)) {
                showSourceError(this@WalletTransferPresenter, it)
            }.addRule(CardInfoService.mobileFormat.of(walletView?.number)) {
                showDestinationError(this@WalletTransferPresenter, it)
            }.validate()

        // The user's own stored mobile is rejected even when both format rules pass.
        if (walletView?.number == getCurrentMobile()) {
            walletView?.showNumber(context?.getString(StringResourceIds.ap_wallet_transfer_error_same_mobile))
            validationSuccess = false
        }
        // The amount is checked only after the number passes, so a bad number hides any amount
        // error.
        return if (validationSuccess) {
            val amount = walletView?.amount
            if (amount == null) {
                walletView?.showError(appContext.getString(StringResourceIds.ap_general_is_empty))
                false
            } else if (amount == 0L) {
                walletView?.showError(appContext.getString(StringResourceIds.ap_general_error_amount_zero))
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    fun submitPayment() {
        walletView?.let { v ->
            val request = paymentLogic.getRequest() as? WalletTransferRequest
            if (request != null) {
                request.setAmount(v.amount)
                request.destinationMobile = v.number ?: ""
                // The code field becomes the transfer description; a null number or code is sent
                // as an empty string.
                request.description = v.code ?: ""
                request.setName(context?.getString(StringResourceIds.ap_wallet_transfer_report_title))
                // WalletActivity is passed only when the opening intent asked to return to the
                // wallet after the report.
                request.setReturnClass(if (returnToWallet) WalletActivity::class.java else null)
            }
            WalletAnalytics.logWalletTransferSubmit(v.number, v.amount)
            // Pays with the empty-card placeholder, and every payment event is routed to
            // onPaymentEvent.
            paymentLogic.payWithCard(UserCard.EMPTY_CARD, "", { event, objects ->
                onPaymentEvent(this, event, objects)
            }, 1, null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Uses paymentLogic, so attach must already have run.
        paymentLogic.init(intent, null)
        val extras = intent.extras
        if (extras != null) {
            // Example: returnToWalletAfterReport=true sets the flag, extras without that key set
            // it false, and an intent with no extras keeps the previous value.
            returnToWallet = extras.containsKey("returnToWalletAfterReport") &&
                extras.getBoolean("returnToWalletAfterReport")
        }
    }

    override fun openPage(deeplink: String, activity: Activity) {
        // Passes the link to the coordinator tagged as SourceType.DEEP_LINK, and the coordinator
        // runs on coroutineScope.
        deeplinkHandler.checkMessageStatus(deeplink, activity, SourceType.DEEP_LINK, null)
    }

    companion object {

        /**
         * Both error helpers put the rule's message on the number field, resolved with the
         * presenter's context; without a context the view receives null.
         */
        fun showSourceError(presenter: WalletTransferPresenter, result: CardInfoResult) {
            presenter.walletView?.showNumber(presenter.context?.let { result.getMessage(it) })
        }

        fun showDestinationError(presenter: WalletTransferPresenter, result: CardInfoResult) {
            presenter.walletView?.showNumber(presenter.context?.let { result.getMessage(it) })
        }

        /**
         * Builds API request configuration parameters to inquire a wallet transfer.
         */
        private fun buildInquiryParams(data: WalletTransferModel.WalletTransferInquiryRequestExtraData, apiParams: ApiRequestConfigBuilder) {
            apiParams.opcode = RequestType.InquiryWalletTransfer
            apiParams.requestBody = data
        }

        /**
         * Handles event callbacks triggered during a payment transaction lifecycle.
         */
        private fun onPaymentEvent(presenter: WalletTransferPresenter, event: PaymentEvent?, objects: Array<Any?>?) {
            when (event) {
                // A successful payment sets FeatureFlag to enabled.
                PaymentEvent.PAYMENT_SUCCESSFUL ->
                    FeatureFlag.setEnabled(true)

                // A charge request opens the class resolved for key -1009 with page type charge
                // and the class for key -1000 as the return target; the context is cast to
                // Activity to start it.
                PaymentEvent.CHARGE_WALLET ->
                    presenter.context?.let { context ->
                        val intent = Intent(context, presenter.appNavigation.resolveClass(-1009))
                        intent.putExtra("wallet_page_type", "charge")
                        intent.putExtra("returnClassKey", presenter.appNavigation.resolveClass(-1000))
                        (context as Activity).startActivityWithOptions(intent, false, true)
                    }

                else -> {}
            }
        }
    }
}
