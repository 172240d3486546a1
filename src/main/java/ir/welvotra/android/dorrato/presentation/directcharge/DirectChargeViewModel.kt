/*
 * Backs a direct mobile-charge screen. A TextWatcher feeds each edit of the number into operator
 * detection, clear-button state and an auto-charge info lookup. validateAndSubmit then checks the
 * stored number and chosen operator, logs analytics and asks the product use case for that
 * operator's charge products. Results reach the UI only through LiveData holding one-shot Event
 * wrappers; background work runs on Dispatchers.IO and publishes with postValue.
 * loadFrequentMobiles separately builds a short suggestion list from saved frequent numbers,
 * recent charge transactions and the last used number in preferences.
 */
package ir.welvotra.android.dorrato.presentation.directcharge

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlerio.aspardproject.app.R
import dq.FrequentlyMobileRepository
import ds.MobileOperatorService
import dd.ChargeStorage
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfo
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfoPack
import ir.welvotra.android.dorrato.domain.model.MobileNumberDetection
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProduct
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProductPack
import java.util.regex.Pattern
import jd.TransactionsRepository
import jv.AutoChargeButtonInfoUseCase
import jv.ChargeProductUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.ChargeAnalytics
import rf.Result
import app.lifecycle3.OneShotEvent as Event
import yj.BaseDatabaseHelper
import di.module.SettingsStore as PreferenceStore
import zr.MobileOperatorConstants

/**
 * The context is used only to resolve string resources for error messages and labels.
 */
class DirectChargeViewModel(
    private val context: Context,
    private val chargeProductUseCase: ChargeProductUseCase,
    private val autoChargeButtonInfoUseCase: AutoChargeButtonInfoUseCase,
    private val mobileOperatorService: MobileOperatorService,
    private val preference: PreferenceStore,
    private val baseDatabaseHelper: BaseDatabaseHelper,
    private val transactionsRepository: TransactionsRepository
) : ViewModel() {
    private val _productResult = MutableLiveData<Event<DorraToOperatorProduct>>()
    val productResult: LiveData<Event<DorraToOperatorProduct>> get() = _productResult

    /**
     * The first value is a MobileNumberDetection id. The second is NO_OPERATOR for an empty
     * number, null when a full-length number has no known operator, and otherwise whatever
     * detection returned. validateAndSubmit falls back to the latest second value when no operator
     * was picked manually.
     */
    private val _operatorDetectionResult = MutableLiveData<Event<Pair<Int, MobileOperator?>>>()
    val operatorDetectionResult: LiveData<Event<Pair<Int, MobileOperator?>>> =
        _operatorDetectionResult

    private val _errorResult = MutableLiveData<Event<String>>()
    val errorResult: LiveData<Event<String>> get() = _errorResult

    private val _loadingResult = MutableLiveData<Event<Boolean>>()
    val loadingResult: LiveData<Event<Boolean>> get() = _loadingResult

    /**
     * Carries only primary info whose pack echoes the requested number; validateAndSubmit reads
     * its title for analytics.
     */
    private val _autoChargeResult = MutableLiveData<Event<AutoChargeButtonInfo>>()
    val autoChargeResult: LiveData<Event<AutoChargeButtonInfo>> get() = _autoChargeResult

    private val _autoChargeLoadingResult = MutableLiveData<Event<Boolean>>()
    val autoChargeLoadingResult: LiveData<Event<Boolean>> get() = _autoChargeLoadingResult

    private val _clearButtonVisibleResult = MutableLiveData<Event<Boolean>>()
    val clearButtonVisibleResult: LiveData<Event<Boolean>> get() = _clearButtonVisibleResult

    private val _frequentlyMobilesResult = MutableLiveData<Event<ArrayList<FrequentlyMobile>>>()
    val frequentlyMobilesResult: LiveData<Event<ArrayList<FrequentlyMobile>>> =
        _frequentlyMobilesResult

    /**
     * Holds the secondary info from the last matching auto-charge response. It is cleared on every
     * edit through resetAutoChargeInfo.
     */
    var autoChargeInfo: AutoChargeButtonInfo? = null

    var selectedOperator: MobileOperator? = null
    var mobileNumber: String? = null
    var pendingFlag: Boolean? = null


    /**
     * The checks run in a fixed order and the first failure posts its error and stops. For
     * example, "9123456789" fails the "09" pattern and gets the invalid-mobile error, not the
     * short-input one.
     */
    fun validateAndSubmit(showAutoCharge: Boolean) {
        val number = mobileNumber
        if (number.isNullOrEmpty()) {
            _errorResult.value =
                Event(context.getString(R.string.ap_general_is_empty))
            return
        }

        // matches() needs the whole string to fit, so this only checks the leading "09". "0912"
        // passes here and is then caught by the length check.
        val newMobilePattern = Pattern.compile("09.*")
        val match = newMobilePattern.matcher(number)
        if (!match.matches()) {
            _errorResult.value =
                Event(context.getString(R.string.ap_general_error_invalid_mobile))
            return
        }

        if (number.length < 11) {
            _errorResult.value =
                Event(context.getString(R.string.ap_general_error_short_input))
            return
        }

        // A manually selected operator wins over the detected one; an UNKNOWN detection carries
        // null and produces the not-selected error.
        val operator = selectedOperator ?: _operatorDetectionResult.value?.content?.second
        if (operator == null) {
            _errorResult.value =
                Event(context.getString(R.string.ap_general_error_mobile_operator_not_selected))
            return
        }

        // The detected code is used only for analytics; products are always requested with
        // operator.code from above.
        val detectOperatorCode = mobileOperatorService.detect(number).code
        // Safe because the length is at least 11 here; "09123456789" gives "0912".
        val prefix = number.substring(0, 4)
        // Logged as 0 when the operator came from detection rather than a manual choice.
        val selectedOperatorCode = selectedOperator?.code ?: 0

        val autoChargeValue = _autoChargeResult.value?.content

        // Analytics gets an empty text when the flag is off, no info has arrived, or the title is
        // null.
        val autoChargeText = if (autoChargeValue == null || !showAutoCharge) {
            ""
        } else {
            autoChargeValue.title ?: ""
        }

        // "mo" is the same preference that loadFrequentMobiles treats as the last used number.
        val detectedMobileEqualOldMobile =
            number == preference.getString("mo")


        // Falls back to -1 when nothing is stored under these keys.
        val chargeCount =
            ChargeStorage["MC_BI", "SelectedRowNumber"] as Int?
                ?: -1

        ChargeAnalytics.logSelection(
            detectedOperatorCode = detectOperatorCode,
            selectedOperatorCode = selectedOperatorCode,
            faciFlag = showAutoCharge,
            faciText = autoChargeText,
            detectedMNumberEqualOldMobile = detectedMobileEqualOldMobile,
            chargeCount = chargeCount,
            prefix = prefix
        )

        loadChargeProducts(
            number,
            operator.code,
            prefix
        )
    }


    /**
     * Every call first clears the cached secondary info, even for numbers that are not looked up.
     * Only 11-character numbers starting with "09" trigger a request.
     */
    fun loadAutoChargeInfo(
        mobileNumber: String,
    ) {
        resetAutoChargeInfo()
        if (mobileNumber.length == 11 && mobileNumber.startsWith("09")) {
            selectedOperator?.let {
                val detectOperatorCode =
                    mobileOperatorService.detect(mobileNumber).code
                // skip loading when the selected operator differs from the detected one
                if (it.code != detectOperatorCode) {
                    return
                }
            }
            // Both results are kept only when the pack's own mobileNumber equals the number passed
            // to this call; a null number in the pack drops them.
            viewModelScope.launch(Dispatchers.IO) {
                val result = autoChargeButtonInfoUseCase.load(mobileNumber)
                if (result is Result.Success<AutoChargeButtonInfoPack>) {
                    val autoChargeInfoPack = result.data
                    val autoChargeButtonInfo = autoChargeInfoPack?.getInfo()
                    if (autoChargeInfoPack != null && autoChargeButtonInfo != null) {
                        autoChargeInfoPack.mobileNumber?.let {
                            if (it == mobileNumber) {
                                _autoChargeResult.postValue(Event(autoChargeButtonInfo))
                            }
                        }
                    }

                    // Unlike the primary info, this is written straight into the field from the IO
                    // thread rather than posted.
                    val secondaryInfo = autoChargeInfoPack?.getSecondaryInfo()
                    if (autoChargeInfoPack != null && secondaryInfo != null) {
                        autoChargeInfoPack.mobileNumber?.let {
                            if (it == mobileNumber) {
                                this@DirectChargeViewModel.autoChargeInfo =
                                    secondaryInfo
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses setValue before launching, so it must be called on the main thread. The loading flag is
     * cleared in both the success and the failure branch.
     */
    fun loadChargeProducts(
        mobile: String,
        operatorCode: Int,
        prefix: String
    ) {
        _loadingResult.value = Event(true)
        viewModelScope.launch(Dispatchers.IO) {
            val result = chargeProductUseCase.load(mobile, operatorCode.toString())
            if (result is Result.Success<DorraToOperatorProductPack>) {
                _loadingResult.postValue(Event(false))
                val productPack = result.data
                // The pack can hold products for several operators; only the entry whose id equals
                // operatorCode is published. With operatorCode 2 and no product of id 2, the
                // no-product error is posted and a failed result is logged.
                val targetOperator = productPack?.products?.firstOrNull { it.id == operatorCode }
                if (targetOperator == null) {
                    _errorResult.postValue(Event(context.getString(R.string.ap_sim_charge_error_no_any_charge_product)))
                    ChargeAnalytics.logResult(
                        success = false,
                        prefix = prefix,
                        operatorCode = operatorCode
                    )
                } else {
                    _productResult.postValue(Event(targetOperator))
                    ChargeAnalytics.logResult(
                        success = true,
                        prefix = prefix,
                        operatorCode = operatorCode
                    )
                }

            }
            // Failure data is cast to String. When it is null, no error text is posted, but the
            // failure is still logged.
            if (result is Result.Failure<*>) {
                _loadingResult.postValue(Event(false))
                result.data?.let {
                    val errorMessage = it as String
                    _errorResult.postValue(Event(errorMessage))
                }

                ChargeAnalytics.logResult(
                    success = false,
                    prefix = prefix,
                    operatorCode = operatorCode
                )
            }
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread, as the text watcher is.
     */
    fun resetAutoChargeInfo() {
        autoChargeInfo = null
        _autoChargeLoadingResult.value = Event(true)
    }

    /**
     * Three cases: empty gives NONE with NO_OPERATOR; no operator with 11 or more characters gives
     * UNKNOWN with null; anything else gives DETECTED with the service's result. A partial "091"
     * that detects as NO_OPERATOR is therefore still reported as DETECTED.
     */
    fun updateOperatorDetection(mobileNumber: String) {
        val operator = mobileOperatorService.detect(mobileNumber)
        if (mobileNumber.isEmpty()) {
            _operatorDetectionResult.value =
                Event(Pair(MobileNumberDetection.NONE.id, MobileOperatorConstants.NO_OPERATOR))
        } else if (operator == MobileOperatorConstants.NO_OPERATOR && mobileNumber.length >= 11) {
            _operatorDetectionResult.value =
                Event(Pair(MobileNumberDetection.UNKNOWN.id, null))
        } else {
            _operatorDetectionResult.value =
                Event(Pair(MobileNumberDetection.DETECTED.id, operator))
        }

        // Lengths other than 0 and 11 leave the previous clear-button event unchanged.
        if (mobileNumber.isEmpty()) {
            _clearButtonVisibleResult.value = Event(true)
        } else if (mobileNumber.length == 11) {
            _clearButtonVisibleResult.value = Event(false)
        }
    }

    /**
     * Strips spaces and dashes, then rewrites a leading country prefix. "+98
     * 912-345 6789" becomes "09123456789", and "0098 912 345 6789" becomes "09123456789" too.
     */
    fun normalizePhoneNumber(phoneNumber: String): String {
        // Spaces and dashes go first so the anchored regex can see "+98" or "0098" at the very
        // start; a number already starting with "09" only loses separators.
        return phoneNumber.replace(" ", "").replace("-", "")
            .replaceFirst(Regex("^(\\+98|0098)"), "0")
    }

    /**
     * The getter builds a new watcher on each access. Each edit runs detection, stores
     * mobileNumber and starts the auto-charge lookup, in that order.
     */
    private val mobileChangesWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    updateOperatorDetection(s.toString())
                    mobileNumber = s.toString()
                    loadAutoChargeInfo(it.toString())
                }
            }

            // Only afterTextChanged drives the view model; the other callbacks are empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }

    /**
     * Builds up to three suggestions on the IO dispatcher: a first slot for the last used number,
     * then either recently charged frequent numbers or the most frequent ones. The list is
     * published on the main thread.
     */
    fun loadFrequentMobiles() {
        viewModelScope.launch(Dispatchers.IO) {
            val frequentMobileList = ArrayList<FrequentlyMobile>()

            val lastUsedMobileNumber = preference.getString("mo")
            val savedFrequentMobileNumbers =
                FrequentlyMobileRepository(baseDatabaseHelper).allLogicallyNotRemoved

            // Sort by count, highest first
            val sortedFrequentMobileNumbers =
                ArrayList(savedFrequentMobileNumbers.sortedByDescending { it.count })

            // Covers PIN and direct charge purchases, newest first, so take(2) below picks the two
            // most recent.
            val chargeTransactions = transactionsRepository.findByOpCodes(intArrayOf(OpCode.PURCHASE_PIN_CHARGE.code, OpCode.PURCHASE_DIRECT_CHARGE.code)).sortedByDescending { it.time }

            // Take the two most recently charged numbers that are saved frequent numbers, other than the user's own
            val usedFrequentMobiles = chargeTransactions.mapNotNull { item ->
                val pattern =
                    Pattern.compile("09\\d{9}".toRegex().pattern)
                // find() takes the first 11-digit "09" number anywhere in the details;
                // transactions without one are dropped.
                val matcher = pattern.matcher(item.transactionDetails)
                if (matcher.find()) {
                    return@mapNotNull matcher.group()
                }

                return@mapNotNull null
            }.distinct().filter { sortedFrequentMobileNumbers.any { good -> good.mobileNo == it } }.filter { it != lastUsedMobileNumber }
                .take(2)

            // Create FrequentlyMobile on which is lastUsedMobileNumber
            val FrequentMobileItemOnLastMobileUsed = if (lastUsedMobileNumber != null) {
                // A saved entry whose value equals the last used number is reused; otherwise a
                // hidden "my number" placeholder is built, with its operator taken from detection.
                sortedFrequentMobileNumbers.firstOrNull { it.value == lastUsedMobileNumber }
                    ?: run {
                        FrequentlyMobile().apply {
                            mobileNo = lastUsedMobileNumber
                            setLabel(context.getString(R.string.ap_sim_charge_my_number), true)
                            setLabel(context.getString(R.string.ap_sim_charge_my_number), false)
                            operatorCode = mobileOperatorService.detect(mobileNo).code
                            isVisible = false
                        }
                    }
            } else {
                // With no stored number, the placeholder gets an empty mobile number and is still
                // added as a hidden first item.
                FrequentlyMobile().apply {
                    mobileNo = lastUsedMobileNumber ?: ""
                    setLabel(context.getString(R.string.ap_sim_charge_my_number), true)
                    setLabel(context.getString(R.string.ap_sim_charge_my_number), false)
                    operatorCode = mobileOperatorService.detect(mobileNo).code
                    isVisible = false
                }
            }

            // Taking the last used entry out keeps it from showing up again in the slots filled
            // below.
            sortedFrequentMobileNumbers.remove(FrequentMobileItemOnLastMobileUsed)


            // The first slot is always this item, visible or hidden.
            frequentMobileList.add(FrequentMobileItemOnLastMobileUsed)

            // Add other items to frequent list
            if (usedFrequentMobiles.isNotEmpty()) {
                // With one recent number, that entry is followed by the most frequent other entry.
                // With recent numbers A and B, the list becomes the first slot, then A, then B.
                if (usedFrequentMobiles.size == 1) {
                    sortedFrequentMobileNumbers.firstOrNull { it.mobileNo == usedFrequentMobiles[0] }
                        ?.let {
                            frequentMobileList.add(it)
                        }

                    // Add the most frequent item other than the one added before
                    sortedFrequentMobileNumbers.firstOrNull { it.mobileNo != usedFrequentMobiles[0] }
                        ?.let {
                            frequentMobileList.add(it)
                        }
                } else {
                    sortedFrequentMobileNumbers.firstOrNull { it.mobileNo == usedFrequentMobiles[0] }
                        ?.let {
                            frequentMobileList.add(it)
                        }

                    sortedFrequentMobileNumbers.firstOrNull { it.mobileNo == usedFrequentMobiles[1] }
                        ?.let {
                            frequentMobileList.add(it)
                        }
                }
            } else {
                // min guards short lists: two saved entries give both, and none adds nothing after
                // the first slot.
                frequentMobileList.addAll(
                    sortedFrequentMobileNumbers.subList(
                        0,
                        kotlin.math.min(3, sortedFrequentMobileNumbers.size)
                    )
                )
            }


            // setValue needs the main thread, hence the switch instead of postValue.
            withContext(Dispatchers.Main) {
                _frequentlyMobilesResult.value = Event(frequentMobileList)
            }
        }
    }

    /**
     * Each call returns a fresh watcher instance for the number input field.
     */
    fun getTextWatcher(): TextWatcher {
        return mobileChangesWatcher
    }
}
