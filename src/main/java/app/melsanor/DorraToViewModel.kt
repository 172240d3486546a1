/*
 * Holds the state of a charge screen and turns it into navigation, error and button events for the
 * UI. readArguments fills the product, mobile number, charge type and source from a Bundle, and
 * the UI sets selectedProductItem. startCharge then checks the amount and number, picks a VAT
 * config, asks the factory returned by Context2.get() for an Intent, logs the choice to
 * ChargeAnalytics and posts the Intent. readArguments is expected to run before startCharge, or
 * the mobile number stays null and startCharge only posts an error.
 */
package app.melsanor

import analytics.charge.ChargeAnalytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle3.OneShotEvent
import app.operator.MobileOperatorRepository
import app.resources18.StringResources
import charging.SimChargeHolder as Context2
import dorrato.DorraToIntentProvider as SimIntentFactory
import di.module.SettingsStore
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfo
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProduct
import ir.welvotra.android.dorrato.domain.model.DorraToProductItem
import ir.welvotra.android.dorrato.domain.model.DorraToType
import reflection.ClassResolver

class DorraToViewModel(
    private val context: Context,
    private val mobileOperatorService: MobileOperatorRepository,
    private val preference: SettingsStore
) : ViewModel() {

    /**
     * Each mutable LiveData is exposed as read-only, and every value is wrapped in OneShotEvent so
     * an observer can handle it once.
     */
    private val mutableError = MutableLiveData<OneShotEvent<String>>()
    val error: LiveData<OneShotEvent<String>> = mutableError
    private val mutableNavigation = MutableLiveData<OneShotEvent<Intent>>()
    val navigation: LiveData<OneShotEvent<Intent>> = mutableNavigation
    private val mutableButtonState = MutableLiveData<OneShotEvent<Boolean>>()
    val buttonState: LiveData<OneShotEvent<Boolean>> = mutableButtonState

    /**
     * startCharge reads this item for analytics, then replaces it with a CUSTOM item when it is
     * given an explicit amount.
     */
    var selectedProduct: DorraToOperatorProduct? = null
    var selectedProductItem: DorraToProductItem? = null
    /**
     * While this is true, the text watcher posts no button-state events.
     */
    var textChanged = false
    var mobileNumber: String? = null
    var sourceType: SourceType? = null
    var amount: Long? = null
    var buttonInfo: AutoChargeButtonInfo? = null
    var chargeType: DorraToType = DorraToType.DIRECT
    var depth: Int? = 1

    fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            /**
             * Any edit posts true to buttonState unless textChanged is set; the text itself is
             * never read.
             */
            override fun afterTextChanged(s: Editable?) {
                if (textChanged) return
                mutableButtonState.value = OneShotEvent(true)
            }
        }
    }

    fun readArguments(arguments: Bundle?) {
        if (arguments != null) {
            selectedProduct = BundleCompat.getParcelable(
                arguments,
                "keyExtraChargeProduct",
                DorraToOperatorProduct::class.java
            )
            mobileNumber = arguments.getString("keyExtraMobileNumber", null)
            buttonInfo = BundleCompat.getParcelable(
                arguments,
                "keyExtraReportActionButtonInfo",
                AutoChargeButtonInfo::class.java
            )
            // If the key is missing, code 1 is passed to fromCode.
            chargeType =
                DorraToType.fromCode(arguments.getInt("keyExtraChargeType", 1))
        }
        // This block runs only while amount is still null, so after the first call amount is -1 or
        // the stored value and later calls skip it. With a null bundle, depth and amount both
        // become null and sourceType falls back to USER.
        if (amount == null && chargeType != DorraToType.PIN) {
            depth = arguments?.getInt("keyExtraDepth", 1)
            amount = arguments?.getLong("keyExtraAmount", -1L)
            val tempSourceType = arguments?.getSerializable("source_type")
            // Any missing or non-SourceType value counts as USER.
            sourceType =
                if (tempSourceType is SourceType) tempSourceType else SourceType.USER
        }
    }

    fun startCharge(
        amount: Long?,
        appNavigation: ClassResolver,
        suggestionCount: Int,
        defaultSugValue: Long?,
        tagCount: Int
    ) {
        var isMaliciousTag = false
        var isPredefined = false
        var productAmount: Long = 0
        var productSeenStat: String? = null
        // These analytics values come from the item picked before this call, so isPredefined is
        // true whenever an item was already selected, even if a custom amount then replaces it.
        selectedProductItem?.let {
            productAmount = it.amount ?: 0L
            isMaliciousTag = it.tag?.text?.isNotEmpty() == true
            productSeenStat = it.tag?.text
            isPredefined = true
        }
        if (amount != null) {
            selectedProductItem = DorraToProductItem(
                amount = amount,
                appliedAmount = null,
                amountType = "CUSTOM",
                iconURL = null,
                isDefault = null,
                tag = null,
                descriptionList = null
            )
        }
        // The checks run in order: no item, then an amount of zero, null or below zero, then a
        // null mobile number. Each one posts its own error and stops before any Intent is built.
        if (selectedProductItem == null) {
            mutableError.value = OneShotEvent(
                context.getString(StringResources.ap_sim_charge_pin_charge_tab_amount_empty_error)
            )
            return
        }
        if ((selectedProductItem!!.amount ?: 0L) <= 0) {
            mutableError.value =
                OneShotEvent(context.getString(StringResources.ap_general_error_invalid_amount))
            return
        }
        if (mobileNumber == null) {
            mutableError.value =
                OneShotEvent(context.getString(StringResources.ap_sim_charge_mobile_not_valid_error))
            return
        }
        // DIRECT charges use the top-up VAT config and every other type uses the wonderful config;
        // both are null when no product is selected.
        val vatConfig =
            if (chargeType == DorraToType.DIRECT) {
                val topUpVatConfig = selectedProduct?.vatConfigs?.topUpVatConfig
                topUpVatConfig
            } else {
                val wonderfulVatConfig = selectedProduct?.vatConfigs?.wonderfulVatConfig
                wonderfulVatConfig
            }
        // With no selected product, operator code 0 is looked up.
        val operatorCode = selectedProduct?.operatorCode ?: 0

        val intentFactory: SimIntentFactory = Context2.get()
        // isSelfCharge is true only when the number equals the string stored under "mo".
        val intent = intentFactory.createIntent(
            context = context,
            particleNavigation = appNavigation,
            productItem = selectedProductItem!!,
            chargeType = chargeType,
            operator = mobileOperatorService.findById(operatorCode),
            mobileNumber = mobileNumber!!,
            vatConfig = vatConfig,
            sourceType = sourceType,
            serverData = selectedProduct?.serverData,
            buttonInfo = buttonInfo,
            isSelfCharge = mobileNumber!! == preference.getString("mo")
        )
        // Amount logs the parameter, not the item's amount, so a charge picked from suggestions
        // with a null parameter logs 0.
        ChargeAnalytics.logSuggestionSelected(
            FinalOperatorId = operatorCode,
            SelectedFromSug = isPredefined,
            SelectedSugValue = productAmount,
            SugCount = suggestionCount,
            DefaultSugValue = defaultSugValue,
            Amount = amount ?: 0L,
            TagCount = tagCount,
            SelectedHasTag = isMaliciousTag,
            SelectedTagText = productSeenStat,
            dorraToType = chargeType.toString()
        )
        // Analytics is logged even when the factory returns null; navigation is posted only for a
        // non-null Intent.
        intent?.let { mutableNavigation.value = OneShotEvent(it) }
    }

}
