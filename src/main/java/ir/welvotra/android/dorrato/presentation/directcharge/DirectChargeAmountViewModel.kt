/*
 * Collects a charge amount for a mobile number, checks it and hands back a ready-to-launch charge
 * Intent as a one-shot LiveData event. restoreArguments fills the product, number, charge type and
 * source type from the screen's Bundle, and must run before submitAmount, which reads all of them.
 * submitAmount validates in a fixed order, posting the first failure to errorMessage; success
 * builds the Intent through DorraToIntentBuilderFactory. The amount TextWatcher only ever pushes
 * button-enable events.
 */
package ir.welvotra.android.dorrato.presentation.directcharge

import reflection.ClassResolver as AppNavigation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorlerio.aspardproject.app.R
import operatorservice.MobileOperatorService
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfo
import ir.welvotra.android.dorrato.domain.model.DorraToAmountType
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProduct
import ir.welvotra.android.dorrato.domain.model.DorraToProductItem
import ir.welvotra.android.dorrato.domain.model.DorraToType
import simchargeintent.DorraToIntentBuilderFactory
import app.lifecycle3.OneShotEvent as Event
import di.module.SettingsStore as PreferenceStore

internal class DirectChargeAmountViewModel(
    private val context: Context,
    private val mobileOperatorService: MobileOperatorService,
    private val preference: PreferenceStore
) : ViewModel() {
    var operatorProduct: DorraToOperatorProduct? = null
        private set
    /**
     * Has a public setter, so a preset item chosen elsewhere is kept and used by submitAmount
     * whenever it is called with a null amount.
     */
    var productItem: DorraToProductItem? = null
    var mobileNumber: String? = null
        private set
    private var sourceType: SourceType? = null
    /**
     * Also acts as a restore-once flag. A missing "keyExtraAmount" becomes -1, which is non-null,
     * so later restores skip the guarded block.
     */
    var amount: Long? = null
        private set

    private var autoChargeButtonInfo: AutoChargeButtonInfo? = null

    private val _operator = MutableLiveData<Event<MobileOperator>>()
    val operator: LiveData<Event<MobileOperator>> = _operator

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = _errorMessage

    private val _intent = MutableLiveData<Event<Intent>>()
    val intent: LiveData<Event<Intent>> = _intent

    private val _buttonEnabled = MutableLiveData<Event<Boolean>>()
    val buttonEnabled: LiveData<Event<Boolean>> = _buttonEnabled

    /**
     * Decides whether submitAmount takes the direct or the indirect VAT config from
     * operatorProduct.
     */
    var chargeType: DorraToType = DorraToType.DIRECT
    var depth: Int? = 1

    /**
     * Product, number and button info are re-read on every call, while the guarded block runs only
     * while amount is still null.
     */
    fun restoreArguments(arguments: Bundle?) {
        operatorProduct = arguments?.getParcelable("keyExtraChargeProduct")
        mobileNumber = arguments?.getString("keyExtraMobileNumber", null)
        autoChargeButtonInfo = arguments?.getParcelable("keyExtraReportActionButtonInfo")

        if (amount == null) {
            depth = arguments?.getInt("keyExtraDepth", 1)
            amount = arguments?.getLong("keyExtraAmount", -1L)
            chargeType = DorraToType.fromInt(arguments?.getInt("keyExtraChargeType", 1))

            // `.let` (not `?.let`) runs even when arguments is null. A missing or non-SourceType
            // value becomes null and then falls back to SourceType.USER.
            sourceType = arguments
                ?.getSerializable("source_type")
                .let {
                    if (it is SourceType) {
                        it
                    } else {
                        null
                    }
                } ?: SourceType.USER
        }
    }

    /**
     * A non-null amount replaces productItem with a CUSTOM item, and a null amount keeps the
     * current one. Checks run as missing item, then non-positive amount, then missing number, and
     * each failure posts one error and returns.
     */
    fun submitAmount(amount: Long?, appNavigation: AppNavigation) {
        if (amount != null) {
            productItem = DorraToProductItem(amount, null, DorraToAmountType.CUSTOM.name, null, null, null, null)
        }

        if (productItem == null) {
            _errorMessage.value = Event(context.getString(R.string.ap_sim_charge_pin_charge_tab_amount_empty_error))
            return
        }

        // A null amount counts as 0, so null, 0 and the -1 default are all rejected.
        if ((productItem?.amount ?: 0L) <= 0L) {
            _errorMessage.value = Event(context.getString(R.string.ap_general_error_invalid_amount))
            return
        }


        if (mobileNumber == null) {
            _errorMessage.value = Event(context.getString(R.string.ap_sim_charge_mobile_not_valid_error))
            return
        }

        val vatConfig = if (chargeType == DorraToType.DIRECT) {
            operatorProduct?.vatConfig?.directVat
        } else {
            operatorProduct?.vatConfig?.indirectVat
        }

        // The checks above make productItem and mobileNumber non-null before the `!!`. A missing
        // product passes operator id 0.
        val intent = DorraToIntentBuilderFactory.builder().build(
            context,
            appNavigation,
            productItem!!,
            chargeType,
            mobileOperatorService.getOperator(operatorProduct?.operatorId ?: 0),
            mobileNumber!!,
            vatConfig,
            sourceType,
            operatorProduct?.title,
            autoChargeButtonInfo,
            mobileNumber!! == preference.getString("mo"),
        )
        // Posted as an Event so that observers act on each built Intent once.
        _intent.value = Event(intent)
    }

    /**
     * Posts an enable event only when the text becomes empty. Non-empty text and the other two
     * callbacks post nothing.
     */
    fun createAmountWatcher() = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (editable?.isEmpty() == true) {
                _buttonEnabled.value = Event(true)
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }
}
