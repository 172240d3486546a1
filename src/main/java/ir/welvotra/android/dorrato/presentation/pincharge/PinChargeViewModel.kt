/*
 * Drives a PIN-charge screen. loadProducts fetches a product pack on the IO dispatcher and
 * publishes the operators that have PIN products. The screen records the user's operator, product
 * and source type through the setters, and startPayment validates them and builds the payment
 * Intent. Results reach the UI as one-shot events on LiveData streams. VAT config and server data
 * come from selectedPack, so they are present only after a successful load.
 */
package ir.welvotra.android.dorrato.presentation.pincharge

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.resources18.StringResources

import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProductPack
import ir.welvotra.android.dorrato.domain.model.DorraToProductItem
import ir.welvotra.android.dorrato.domain.model.DorraToType
import app.operator.MobileOperatorRepository

import reflection.ClassResolver as AppNavigation

import app.reverification.usecase.InquiryLoadUseCase

import charging.SimChargeHolder

import app.lifecycle2.ApiResult

import app.lifecycle3.OneShotEvent as Event

import di.module.SettingsStore as PreferenceStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PinChargeViewModel(
    private val context: Context,
    private val chargeProductUseCase: InquiryLoadUseCase,
    private val mobileOperatorService: MobileOperatorRepository,
    private val preference: PreferenceStore
) : ViewModel() {

    /**
     * Set only when a load returns a non-empty operator list; otherwise it keeps its previous
     * value.
     */
    internal var selectedPack: DorraToOperatorProductPack? = null
    internal var selectedOperator: MobileOperator? = null
    internal var selectedItem: DorraToProductItem? = null
    internal var sourceType: SourceType? = null

    private val _intent = MutableLiveData<Event<Intent>>()
    internal val intent: LiveData<Event<Intent>> = _intent

    private val _errorMessage = MutableLiveData<Event<String>>()
    internal val errorMessage: LiveData<Event<String>> = _errorMessage

    private val _validationError = MutableLiveData<Event<String>>()
    internal val validationError: LiveData<Event<String>> = _validationError

    private val _loading = MutableLiveData<Event<Boolean>>()
    internal val loading: LiveData<Event<Boolean>> = _loading

    /**
     * Holds operator objects, not ids: one for each response entry that has PIN products, in
     * response order.
     */
    private val _productIds = MutableLiveData<Event<MutableList<MobileOperator>>>()
    internal val productIds: LiveData<Event<MutableList<MobileOperator>>> = _productIds

    fun selectOperator(operator: MobileOperator?) { selectedOperator = operator }
    fun selectProduct(item: DorraToProductItem?) { selectedItem = item }
    fun applySourceType(type: SourceType?) { sourceType = type }


    internal fun loadProducts() {
        // This is set on the calling thread before the coroutine starts; updates made inside the
        // IO coroutine use postValue instead.
        _loading.value = Event(true)
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = chargeProductUseCase.execute()) {
                is ApiResult.Success<*> -> {
                    val result = response.data as DorraToOperatorProductPack?
                    _loading.postValue(Event(false))
                    result?.let {
                        // A null result or an empty operator list ends here: loading is cleared,
                        // but no operators or error are posted.
                        if (!result.operatorProducts.isNullOrEmpty()) {
                            selectedPack = result
                            val pids = ArrayList<MobileOperator>()
                            // only operators that offer at least one product
                            result.operatorProducts
                                .filter { !it.products?.pinProductList.isNullOrEmpty() }
                                .forEach {
                                    // A missing operator code is looked up as 0.
                                    pids.add(mobileOperatorService.findById(it.operatorCode ?: 0))
                                }
                            _productIds.postValue(Event(pids))
                        }
                    }
                }

                is ApiResult.Failure<*> -> {
                    _loading.postValue(Event(false))
                    (response.error as String?)?.let {
                        _errorMessage.postValue(Event(it))
                    }
                }
            }
        }
    }

    internal fun startPayment(appNavigation: AppNavigation) {
        // The checks run in order and stop at the first failure, so each call posts at most one
        // validation message.
        if (selectedOperator == null) {
            _validationError.value =
                Event(context.getString(StringResources.ap_general_error_mobile_operator_not_selected))
            return
        }
        if (selectedItem == null) {
            _validationError.value =
                Event(context.getString(StringResources.ap_sim_charge_pin_charge_tab_amount_empty_error))
            return
        }
        // A null amount counts as 0, so amounts of 0 or -500 both give the invalid-amount message,
        // while 1 passes.
        if ((selectedItem?.amount ?: 0L) <= 0L) {
            _validationError.value =
                Event(context.getString(StringResources.ap_general_error_invalid_amount))
            return
        }

        // A missing preference becomes an empty string.
        val placeHolder = preference.getString("mo") ?: ""
        // Both lookups take the first pack entry whose operator code matches the selected
        // operator; with no match, or before any load, null is passed on.
        val clubPid = selectedPack?.operatorProducts
            ?.firstOrNull { it.operatorCode == selectedOperator?.code }
            ?.vatConfigs?.pinVatConfig
        val pin = selectedPack?.operatorProducts
            ?.firstOrNull { it.operatorCode == selectedOperator?.code }
            ?.serverData
        // If createIntent returns null, the method returns without posting an intent. The !! calls
        // depend on the null checks above.
        _intent.value = Event(
            SimChargeHolder.get().createIntent(
                context,
                appNavigation,
                selectedItem!!,
                DorraToType.PIN,
                selectedOperator!!,
                placeHolder,
                clubPid,
                sourceType,
                pin,
                null,
                true
            ) ?: return
        )
    }
}
