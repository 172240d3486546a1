/*
 * Backs a mobile-charge screen: it follows the number typed into a text field, classifies its
 * operator, looks up auto-charge button info, checks the number on submit and then fetches the
 * operator's charge products. It also builds a short list of frequent mobiles from saved entries
 * and past charge transactions. Edits flow from the TextWatcher into onMobileNumberChanged, the
 * mobileNumber field and fetchAutoChargeInfo. submitMobileNumber reads that shared state, logs
 * analytics and calls fetchDorraToProduct. Results reach the UI as LiveData of OneShotEvent: work
 * on the main thread sets values, and IO coroutines use postValue or switch back to Main.
 */
package app.melsanor

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import analytics.charge.ChargeAnalytics
import analytics.tracking.EventAttributeStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.RequestType
import app.frequently.FrequentlyMobileDao
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.mobileoperator.catalog.MobileOperators
import app.operator.MobileOperatorRepository
import app.resources18.StringResources
import app.reverification.usecase.InquiryFetchUseCase
import app.reverification.usecase.ReVerifyUseCase
import app.text2.TextFilter
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfo
import ir.welvotra.android.dorrato.domain.model.MobileNumberDetection
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProduct
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProductPack
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfoPack
import java.util.regex.Pattern
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.transactions3.TransactionRecordDao
import ir.welvotra.android.appayment.core.model.TransactionRecordItem

/**
 * Screen state sits in public mutable fields that the UI and the watcher write, and the async
 * lookups read those fields again.
 */
class DorraToViewModel2(
    private val context: Context,
    private val chargeProductUseCase: ReVerifyUseCase,
    private val autoChargeButtonInfoUseCase: InquiryFetchUseCase,
    private val mobileOperatorService: MobileOperatorRepository,
    private val preference: SettingsStore,
    private val baseDatabaseHelper: AppDatabaseHelper,
    private val transactionsRepository: TransactionRecordDao,
    private val cipherService: TextFilter
) : ViewModel() {

    /**
     * Set by the watcher on each edit. Auto-charge responses are compared against it to drop
     * answers for an earlier number.
     */
    var mobileNumber: String? = null
    /**
     * When set, it takes priority over the detected operator on submit. A mismatch with the
     * number's looked-up operator also stops the auto-charge fetch.
     */
    var mobileOperator: MobileOperator? = null
    var autoChargeButtonInfo: AutoChargeButtonInfo? = null
    var autoChargeVisible: Boolean? = null
    /**
     * Only passed through to the analytics call in submitMobileNumber.
     */
    var selectedRowNumber: Int? = null

    private val mutableDorraToProduct = MutableLiveData<OneShotEvent<DorraToOperatorProduct>>()
    val dorraToProduct: LiveData<OneShotEvent<DorraToOperatorProduct>> = mutableDorraToProduct

    /**
     * Holds a MobileNumberDetection id paired with the operator. submitMobileNumber peeks at the
     * second value as a fallback when no operator was chosen.
     */
    private val mutableMobileNumberDetection =
        MutableLiveData<OneShotEvent<Pair<Int, MobileOperator?>>>()
    val isMobileNumberDetected: LiveData<OneShotEvent<Pair<Int, MobileOperator?>>> =
        mutableMobileNumberDetection

    private val mutableErrorMessage = MutableLiveData<OneShotEvent<String>>()
    val errorMessage: LiveData<OneShotEvent<String>> = mutableErrorMessage

    private val mutableLoading = MutableLiveData<OneShotEvent<Boolean>>()
    val loading: LiveData<OneShotEvent<Boolean>> = mutableLoading

    /**
     * submitMobileNumber reads the title of the last posted value with peekContent, without
     * consuming it.
     */
    private val mutableAutoChargeInfo = MutableLiveData<OneShotEvent<AutoChargeButtonInfo>>()
    val autoChargeInfo: LiveData<OneShotEvent<AutoChargeButtonInfo>> = mutableAutoChargeInfo

    /**
     * In the code shown, this is only ever set to true, each time the button info is cleared.
     */
    private val mutableButtonVisibility = MutableLiveData<OneShotEvent<Boolean>>()
    val isAutoChargeButtonVisible: LiveData<OneShotEvent<Boolean>> = mutableButtonVisibility

    /**
     * Set to true at length 0 and false at exactly length 11. Other lengths leave the last value
     * in place.
     */
    private val mutableMobileNumberEmpty = MutableLiveData<OneShotEvent<Boolean>>()
    val isMobileNumberEmpty: LiveData<OneShotEvent<Boolean>> = mutableMobileNumberEmpty

    private val mutableFrequentMobiles = MutableLiveData<OneShotEvent<List<FrequentlyMobile>>>()
    val frequentMobiles: LiveData<OneShotEvent<List<FrequentlyMobile>>> = mutableFrequentMobiles

    /**
     * Builds the result with the own number first. Next come up to two numbers taken from recent
     * charge transactions that are also saved entries. With no such numbers, the first three saved
     * entries by descending id are used instead.
     */
    fun loadFrequentMobiles() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mutableListOf<FrequentlyMobile>()
            val myMobile = preference.getString("mo")

            val mobiles = (FrequentlyMobileDao(cipherService, baseDatabaseHelper).getAllActive() as List<FrequentlyMobile>)
            // Newest id first, copied into an ArrayList so the own-number entry can be removed
            // from it.
            val enabled = ArrayList(mobiles.sortedByDescending { it.id })

            // Only PIN and direct charge transactions count, newest first. A null result is
            // treated as empty.
            val allTransactionsOfCharge = (transactionsRepository.findByOperationCodes(
                intArrayOf(
                    RequestType.PurchasePinCharge.code,
                    RequestType.PurchaseDirectCharge.code
                )
            ) as List<TransactionRecordItem>? ?: emptyList()).sortedByDescending { it.getTimeAsLong() }

            // Collect up to two recently charged numbers that are also saved as frequent mobiles
            val transactionNumbers = mutableListOf<String>()
            loop@ for (transaction in allTransactionsOfCharge) {
                // Takes the first 11-digit number starting with 09 in the details. A transaction
                // with no such number is skipped.
                val group = Regex("09\\d{9}").find(transaction.transactionDetails)
                if (group != null) {
                    val number = group.value
                    // Skips numbers already collected. If there are no saved entries, nothing can
                    // match, so every transaction is skipped.
                    if (transactionNumbers.contains(number) || enabled.isEmpty()) continue@loop
                    enabled.find { it.mobileNo == number } ?: continue@loop
                    if (number == myMobile) continue@loop
                    transactionNumbers.add(number)
                    if (transactionNumbers.size == 2) break@loop
                }
            }

            // The own entry is matched on value, while the other lookups here match on mobileNo.
            // Removing it keeps it from appearing twice in the result.
            var myMobileNumber = enabled.find {
                it.value?.equals(myMobile) == true
            }
            if (myMobileNumber != null) {
                enabled.remove(myMobileNumber) // remove my mobile number from the frequent list
            } else {
                // When the own number isn't saved, a placeholder entry is made: an empty number if
                // the preference is null, the "my number" label set under both flag values, and
                // the operator code found for the number.
                myMobileNumber = FrequentlyMobile().apply {
                    mobileNo = myMobile ?: ""
                    setName(context.getString(StringResources.ap_sim_charge_my_number), true)
                    setName(context.getString(StringResources.ap_sim_charge_my_number), false)
                    operatorCode = mobileOperatorService.findByName(mobileNo).code
                    isDefault = false
                }
            }
            // The own entry is always the first element, whether it was found or made up.
            result.add(myMobileNumber)

            if (transactionNumbers.isNotEmpty()) {
                // With one transaction number, that entry is added, then the first saved entry
                // with a different number. For example, saved [A, B, C] and transactions [B] give
                // [own, B, A].
                if (transactionNumbers.size == 1) {
                    enabled.find { it.mobileNo == transactionNumbers.get(0) }?.let { result.add(it) }
                    enabled.find { it.mobileNo != transactionNumbers.get(0) }?.let { result.add(it) }
                } else {
                    enabled.find { it.mobileNo == transactionNumbers.get(0) }?.let { result.add(it) }
                    enabled.find { it.mobileNo == transactionNumbers.get(1) }?.let { result.add(it) }
                }
            } else {
                // The min keeps subList in range. For example, two saved entries give subList(0,
                // 2), so the result is the own entry plus both.
                result.addAll(enabled.subList(0, min(3, enabled.size)))
            }

            // Switching to Main lets the value be set directly instead of posted.
            withContext(Dispatchers.Main) {
                mutableFrequentMobiles.value = OneShotEvent(result)
            }
        }
    }

    /**
     * Sets value directly, so it must be called on the main thread, as the watcher path does.
     */
    fun clearAutoChargeInfo() {
        autoChargeButtonInfo = null
        mutableButtonVisibility.value = OneShotEvent(true)
    }

    /**
     * Checks run in order: empty, missing 09 prefix, shorter than 11, then no operator. The first
     * failure posts its message and returns. isAutoChargeButtonVisible only changes the analytics
     * title.
     */
    fun submitMobileNumber(isAutoChargeButtonVisible: Boolean) {
        if (mobileNumber.isNullOrEmpty()) {
            mutableErrorMessage.value =
                OneShotEvent(context.getString(StringResources.ap_general_is_empty))
            return
        }
        mobileNumber?.let {
            // matches() needs the whole string to fit, so it must start with 09. Any characters
            // may follow.
            val pattern = Pattern.compile("09.*")
            val matcher = pattern.matcher(it)
            if (matcher.matches().not()) {
                mutableErrorMessage.value =
                    OneShotEvent(context.getString(StringResources.ap_general_error_invalid_mobile))
                return
            }
            // Only short input is rejected. A longer string passes through to the fetch.
            if (it.length < 11) {
                mutableErrorMessage.value =
                    OneShotEvent(context.getString(StringResources.ap_general_error_short_input))
                return
            }

            // This local shadows the field. An UNKNOWN detection carries a null operator, so it
            // ends up at the not-selected error.
            val mobileOperator =
                mobileOperator ?: mutableMobileNumberDetection.value?.peekContent()?.second
            if (mobileOperator == null) {
                mutableErrorMessage.value =
                    OneShotEvent(context.getString(StringResources.ap_general_error_mobile_operator_not_selected))
                return
            }

            val mobileOperatorNameCode = mobileOperatorService.findByName(it).code
            // Is 0 when no operator was set explicitly, unlike the local above, which falls back
            // to detection.
            val detectedMobileOperatorNameCode = this.mobileOperator?.code ?: 0
            // Is empty when no info was posted or the caller reports the button hidden. Otherwise
            // it is the title, or empty if the title is null.
            val autoChargeButtonInfoVisible =
                mutableAutoChargeInfo.value?.peekContent()?.let {
                    if (isAutoChargeButtonVisible) it.title ?: "" else ""
                }.orEmpty()
            val isPopularMobileNumber = it == preference.getString("mo")
            // Read from the analytics attribute store, with -1 when it is absent.
            val autoChargeVisible =
                EventAttributeStore.getAttribute("MC_BI", "SelectedRowNumber") as Int? ?: -1
            // The first four characters, for example "09121234567" gives "0912". The length check
            // above has ensured at least 11 characters. This value also becomes the prefix logged
            // by fetchDorraToProduct.
            val rowNumber = mobileNumber?.substring(0, 4).orEmpty()


            ChargeAnalytics.logAutoChargeShown(
                mobileOperatorNameCode,
                detectedMobileOperatorNameCode,
                isAutoChargeButtonVisible,
                autoChargeButtonInfoVisible,
                isPopularMobileNumber,
                autoChargeVisible,
                rowNumber,
                selectedRowNumber
            )

            val operatorCode = mobileOperator.code
            fetchDorraToProduct(mobileNumber = it, operatorCode, rowNumber)
        }
    }

    /**
     * Loading is set with value before the coroutine starts, so the call must come from the main
     * thread. Both result branches clear loading and log the inquiry outcome.
     */
    fun fetchDorraToProduct(mobileNumber: String, operatorCode: Int, prefix: String) {
        mutableLoading.value = OneShotEvent(true)
        viewModelScope.launch(Dispatchers.IO) {
            val dorraToProductResponse =
                chargeProductUseCase.execute(mobileNumber, operatorCode.toString())
            when (dorraToProductResponse) {
                is ApiResult.Success<*> -> {
                    mutableLoading.postValue(OneShotEvent(false))
                    // Picks the product entry whose operatorCode equals the requested code. A null
                    // pack or no match leads to the no-product message.
                    val data = (dorraToProductResponse.data as DorraToOperatorProductPack?)?.operatorProducts
                        ?.find { it.operatorCode == operatorCode }
                    // Success needs at least one non-empty list, top-up or wonderful. A match with
                    // both lists empty or null counts as no products.
                    if (data != null && (data.products?.topUpProductList.isNullOrEmpty().not() ||
                                data.products?.wonderfulProductList.isNullOrEmpty().not())
                    ) {
                        mutableDorraToProduct.postValue(OneShotEvent(data))
                        ChargeAnalytics.logInquiryDone(true, prefix, operatorCode)
                    } else {
                        mutableErrorMessage.postValue(
                            OneShotEvent(
                                context.getString(
                                    StringResources.ap_sim_charge_error_no_any_charge_product
                                )
                            )
                        )
                        ChargeAnalytics.logInquiryDone(false, prefix, operatorCode)
                    }
                }
                is ApiResult.Failure<*> -> {
                    mutableLoading.postValue(OneShotEvent(false))
                    (dorraToProductResponse.error as String?)?.let {
                        mutableErrorMessage.postValue(OneShotEvent(it))
                    }
                    ChargeAnalytics.logInquiryDone(false, prefix, operatorCode)
                }
            }
        }
    }

    fun fetchAutoChargeInfo(mobileNumber: String) {
        // Every edit resets the button info and hides the button until a result for this number
        // arrives, so a stale result never outlives the number it belonged to.
        clearAutoChargeInfo()
        // Only complete 11-digit numbers starting with 09 are looked up. If an operator was chosen
        // explicitly and differs from the one found for the number, nothing is fetched.
        if (mobileNumber.length == 11 && mobileNumber.startsWith("09")) {
            mobileOperator?.let {
                if (it.code != mobileOperatorService.findByName(mobileNumber).code) return
            }
            viewModelScope.launch(Dispatchers.IO) {
                val remoteCacheButtonInfoFetch = autoChargeButtonInfoUseCase.execute(mobileNumber)
                when (remoteCacheButtonInfoFetch) {
                    is ApiResult.Success<*> -> {
                        (remoteCacheButtonInfoFetch.data as AutoChargeButtonInfoPack?)?.let { data ->
                            data.chargeButtonInfo?.let { button ->
                                if (data.mobileNumber == this@DorraToViewModel2.mobileNumber) {
                                    // Posted only when the response's number still equals the
                                    // current field, because the user may have edited the field
                                    // while the request was in flight.
                                    mutableAutoChargeInfo.postValue(OneShotEvent(button))
                                }
                            }
                            data.receiptButtonInfo?.let { receiptButton ->
                                if (data.mobileNumber == this@DorraToViewModel2.mobileNumber) {
                                    // The receipt info is stored straight into the field from the
                                    // IO coroutine, under the same current-number check.
                                    autoChargeButtonInfo = receiptButton
                                }
                            }
                        }
                    }
                    is ApiResult.Failure<*> -> {
                        // a failed lookup leaves the button info cleared
                    }
                }
            }
        }
    }

    /**
     * Empty input gives NONE. A lookup of none at length 11 or more gives UNKNOWN with a null
     * operator. Anything else, including a short partial number whose lookup is none, gives
     * DETECTED with the lookup result.
     */
    fun onMobileNumberChanged(mobileNumber: String) {
        val detectedMobileOperator = mobileOperatorService.findByName(mobileNumber)
        when {
            mobileNumber.isEmpty() -> {
                mutableMobileNumberDetection.value =
                    OneShotEvent(Pair(MobileNumberDetection.NONE.id, MobileOperators.none))
            }
            detectedMobileOperator == MobileOperators.none && mobileNumber.length >= 11 -> {
                mutableMobileNumberDetection.value =
                    OneShotEvent(Pair(MobileNumberDetection.UNKNOWN.id, null))
            }
            else -> {
                mutableMobileNumberDetection.value =
                    OneShotEvent(Pair(MobileNumberDetection.DETECTED.id, detectedMobileOperator))
            }
        }

        when (mobileNumber.length) {
            0 -> {
                mutableMobileNumberEmpty.value = OneShotEvent(true)
            }
            11 -> {
                mutableMobileNumberEmpty.value = OneShotEvent(false)
            }
        }
    }

    /**
     * The getter makes a new watcher object on every access.
     */
    val mobileNumberWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let { mutableMobileNumber ->
                    onMobileNumberChanged(mutableMobileNumber.toString())
                    // Must be assigned before fetchAutoChargeInfo, whose response check compares
                    // against this field.
                    mobileNumber = editable.toString()
                    fetchAutoChargeInfo(editable.toString())
                }
            }

            // Only afterTextChanged does any work. These two callbacks are intentionally empty.
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        }
}
