/*
 * Backs a mobile-number charge screen, where typed text runs through operator detection and each
 * result goes out as a one-shot LiveData event. loadFrequentMobiles builds a short suggestion list
 * on the IO dispatcher from saved frequent mobiles and recent transactions, with the user's own
 * number first. submitCharge validates mobileNumber, picks an operator from selectedOperator or
 * the last detection event, logs the inquiry and calls fetchChargePackages, which queries the use
 * case off the main thread and posts loading, result or error events. Detection has to run before
 * submit for the operator to come from the typed number.
 */
package app.feature.delta

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.frequently.FrequentlyMobileDao
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.mobileoperator.catalog.MobileOperators
import app.operator.MobileOperatorRepository
import ir.welvotra.android.appayment.core.model.TransactionRecordItem
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.galrador.domain.model.MobileNumberDetection
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResponse
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import app.resources9.StringResources
import app.text2.TextFilter
import api.request.RequestType
import analytics4.logBillInquiry
import analytics4.logMobileIdentify
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import domain.inquiry.InquiryUseCase
import app.transactions3.TransactionRecordDao

import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DorraToViewModel(
    private val context: Context,
    private val chargeProductUseCase: InquiryUseCase,
    private val mobileOperatorService: MobileOperatorRepository,
    private val preference: SettingsStore,
    private val baseDatabaseHelper: AppDatabaseHelper,
    private val transactionsRepository: TransactionRecordDao,
    private val cipherService: TextFilter
) : ViewModel() {
    /**
     * Set to true synchronously in fetchChargePackages, then reset to false by postValue from the
     * IO coroutine on both success and failure.
     */
    private val _loading = MutableLiveData<OneShotEvent<Boolean>>()

    val loading: LiveData<OneShotEvent<Boolean>>
        get() = _loading

    private val _detectionState = MutableLiveData<OneShotEvent<Package3gInquiryResponse?>>()
    val detectionState: LiveData<OneShotEvent<Package3gInquiryResponse?>>
        get() = _detectionState

    /**
     * Holds a MobileNumberDetection id and an operator. The operator is null only in the UNKNOWN
     * case, and submitCharge reads it back through peekContent.
     */
    private val _numberDetection = MutableLiveData<OneShotEvent<Pair<Int, MobileOperator?>>>()
    val numberDetection: LiveData<OneShotEvent<Pair<Int, MobileOperator?>>>
        get() = _numberDetection

    private val _errorMessage = MutableLiveData<OneShotEvent<String>>()
    val errorMessage: LiveData<OneShotEvent<String>>
        get() = _errorMessage

    private val _inputValid = MutableLiveData<OneShotEvent<Boolean>>()
    val inputValid: LiveData<OneShotEvent<Boolean>>
        get() = _inputValid

    private val _frequentList = MutableLiveData<OneShotEvent<ArrayList<FrequentlyMobile>>>()
    val frequentList: LiveData<OneShotEvent<ArrayList<FrequentlyMobile>>>
        get() = _frequentList

    /**
     * Holds the latest raw text written by numberTextWatcher, and submitCharge validates and sends
     * this value.
     */
    var mobileNumber: String? = null
    /**
     * Set only in submitCharge. It keeps its previous value when there is neither a
     * selectedOperator nor any detection event.
     */
    var resolvedOperator: MobileOperator? = null
        private set
    var selectedOperator: MobileOperator? = null
    var numberValid: Boolean? = null
    /**
     * Compared with the submitted number only for the flag passed to logMobileIdentify on success.
     */
    var savedNumber: String? = null

    /**
     * The getter builds a new watcher on every read, so each access that is attached to a field
     * adds one more listener.
     */
    val numberTextWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    detectOperator(s.toString())
                    mobileNumber = s.toString()
                }
            }
        }

    /**
     * Emits a detection event for every input, using the operator looked up for the whole string.
     * Empty input gives NONE with MobileOperators.none, and a lookup of none with 11 or more
     * characters gives UNKNOWN with a null operator. Anything else gives DETECTED with the lookup
     * result, including short partial numbers whose lookup is none.
     */
    fun detectOperator(input: String) {
        val mobileOperator = mobileOperatorService.findByName(input)
        when {
            input.isEmpty() -> _numberDetection.value = OneShotEvent(
                Pair(
                    MobileNumberDetection.NONE.id,
                    MobileOperators.none
                )
            )
            mobileOperator == MobileOperators.none && input.length >= 11 -> _numberDetection.value =
                OneShotEvent(Pair(MobileNumberDetection.UNKNOWN.id, null))
            else -> _numberDetection.value = OneShotEvent(
                Pair(
                    MobileNumberDetection.DETECTED.id,
                    mobileOperator
                )
            )
        }
        when {
            // inputValid is emitted only for empty input (true) and for exactly 11 characters
            // (false). Any other length leaves the last event in place.
            input.isEmpty() -> {
                _inputValid.value = OneShotEvent(input.isEmpty())
            }
            input.length == 11 -> {
                _inputValid.value = OneShotEvent(input.isEmpty())
            }
        }
    }

    fun loadFrequentMobiles() {
        // The DAO and transaction queries run on the IO dispatcher, and the coroutine switches to
        // Main only to publish the result.
        viewModelScope.launch(Dispatchers.IO) {
            val frequentList = arrayListOf<FrequentlyMobile>()
            val myNumber = preference.getString("mo")
            val dao = FrequentlyMobileDao(cipherService, baseDatabaseHelper)
            val allMobiles: List<FrequentlyMobile> = dao.getAllActive().filterIsInstance<FrequentlyMobile>()
            // Sorted by id in descending order, with null ids last, because FrequentByIdComparator
            // swaps its arguments.
            val list = ArrayList(allMobiles.sortedWith(FrequentByIdComparator()))
            var transactions =
                (transactionsRepository.findByOperationCodes(intArrayOf(RequestType.DradeTiaPackage.code))
                    ?.filterIsInstance<TransactionRecordItem>() ?: emptyList())
            // Newest transactions come first, so the numbers collected below are the most recent
            // ones.
            transactions = transactions.sortedWith(TransactionByIdComparator())
            var twoLastTransactionMobileNumbers = arrayListOf<String>()
            // Up to two recently charged numbers that are saved as frequent mobiles, other than the user's own
            for (transaction in transactions) {
                // Takes the first match of 09 followed by nine digits in the details text, and a
                // transaction with no such match adds nothing.
                Regex("09\\d{9}").find(transaction.transactionDetails)?.value?.let { mobileNumber ->
                    if (!twoLastTransactionMobileNumbers.contains(mobileNumber) && list.isNotEmpty() && list.any { it.mobileNo == mobileNumber } && mobileNumber != myNumber) {
                        twoLastTransactionMobileNumbers.add(mobileNumber)
                    }
                }
                if (twoLastTransactionMobileNumbers.size == 2) break
            }

            // Here the own number is matched on value, not mobileNo. When it is found it moves to
            // the head of the result and leaves the pool, so it cannot appear twice.
            val lastItem = list.firstOrNull { it.value?.equals(myNumber) == true }
            if (lastItem != null) {
                frequentList.add(lastItem)
                list.remove(lastItem)
            } else {
                // With no saved entry, a placeholder for the own number is built. Its number is
                // empty when the preference is null, and its operator code comes from looking up
                // that number.
                val lastFrequentMobile = FrequentlyMobile().apply {
                    mobileNo = myNumber ?: ""
                    setName(context.getString(StringResources.ap_sim_charge_my_number), true)
                    setName(context.getString(StringResources.ap_sim_charge_my_number), false)
                    operatorCode = mobileOperatorService.findByName(mobileNo).code
                    setDefault(false)
                }
                frequentList.add(lastFrequentMobile)
            }

            if (twoLastTransactionMobileNumbers.isNotEmpty()) {
                // With one recent number, that entry is followed by the first other entry in id
                // order. For example, pool ids 9, 7 and 4 with the recent number on id 7 give own,
                // 7, 9. With two recent numbers, both entries are added in order of recency.
                when (twoLastTransactionMobileNumbers.size) {
                    1 -> {
                        list.find { it.mobileNo == twoLastTransactionMobileNumbers[0] }
                            ?.let(frequentList::add)
                        list.find { it.mobileNo != twoLastTransactionMobileNumbers[0] }
                            ?.let(frequentList::add)
                    }
                    2 -> {
                        list.find { it.mobileNo == twoLastTransactionMobileNumbers[0] }
                            ?.let(frequentList::add)
                        list.find { it.mobileNo == twoLastTransactionMobileNumbers[1] }
                            ?.let(frequentList::add)
                    }
                }
            } else {
                // With no recent matches it takes up to the first three entries by id, so a pool
                // of ids 8, 5, 3 and 1 adds 8, 5 and 3.
                frequentList.addAll(list.subList(0, if (list.size < 3) list.size else 3))
            }

            withContext(Dispatchers.Main) {
                _frequentList.value = OneShotEvent(frequentList)
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each posting one error: empty,
     * not starting with 09, or shorter than 11 characters. Longer input is not rejected here, and
     * "0912" passes the prefix check but fails on length.
     */
    fun submitCharge(selectSource: Int, selectedPosition: Int) {
        val mobileNumber = mobileNumber

        if (mobileNumber.isNullOrEmpty()) {
            _errorMessage.value =
                OneShotEvent(context.getString(StringResources.ap_general_is_empty))
            return
        }

        if (!Pattern.compile("09.*").matcher(mobileNumber).matches()) {
            _errorMessage.value =
                OneShotEvent(context.getString(StringResources.ap_general_error_invalid_mobile))
            return
        }

        if (mobileNumber.length < 11) {
            _errorMessage.value =
                OneShotEvent(context.getString(StringResources.ap_general_error_short_input))
            return
        }

        // An operator chosen by the user wins over the detected one, and peekContent reads the
        // last detection without consuming it for observers.
        if (selectedOperator != null) {
            resolvedOperator = selectedOperator
        } else {
            _numberDetection.value?.let { resolvedOperator = it.peekContent().second }
        }

        // An UNKNOWN detection carries a null operator, so it ends here with the
        // operator-not-selected error.
        if (resolvedOperator == null) {
            _errorMessage.value =
                OneShotEvent(context.getString(StringResources.ap_general_error_mobile_operator_not_selected))
            return
        }

        resolvedOperator?.let {
            logBillInquiry(
                it.code,
                selectSource,
                selectedPosition,
                mobileNumber,
                preference
            )
        }
        // The !! cannot throw because the null case has already returned above.
        fetchChargePackages(mobileNumber, resolvedOperator?.code!!)
    }

    fun fetchChargePackages(mobileNumber: String, operatorOnline: Int) {
        // setValue means this method must be called on the main thread, while every later update
        // is posted from the IO dispatcher.
        _loading.value = OneShotEvent(true)
        viewModelScope.launch(Dispatchers.IO) {
            val chargePackagesResult =
                chargeProductUseCase.execute(mobileNumber, operatorOnline.toString())

            when (chargePackagesResult) {
                is ApiResult.Success -> {
                    _loading.postValue(OneShotEvent(false))
                    // A null response is reported as no charge products being available rather
                    // than as a failure.
                    val chargePackagesResponse = chargePackagesResult.value as Package3gInquiryResponse?
                    if (chargePackagesResponse == null) {
                        _errorMessage.postValue(
                            OneShotEvent(
                                context.getString(
                                    StringResources.ap_sim_charge_error_no_any_charge_product
                                )
                            )
                        )
                    } else {
                        _detectionState.postValue(OneShotEvent(chargePackagesResponse))
                        // Falls back to 0 when products or its selectedSimType is null.
                        val simCount =
                            chargePackagesResponse.products?.selectedSimType ?: 0
                        logMobileIdentify(
                            mobileNumber,
                            operatorOnline,
                            true,
                            simCount,
                            mobileNumber == savedNumber,
                            preference
                        )
                    }
                }

                is ApiResult.Failure<*> -> {
                    _loading.postValue(OneShotEvent(false))
                    // A failure without a message only clears loading and shows no error.
                    val errorMessage = chargePackagesResult.value as String?
                    errorMessage?.let { _errorMessage.postValue(OneShotEvent(it)) }
                }
            }
        }
    }

    /**
     * Orders by id descending: compareValues ranks null lowest, and swapping the arguments moves
     * null ids to the end.
     */
    class FrequentByIdComparator : Comparator<FrequentlyMobile> {
        override fun compare(o1: FrequentlyMobile?, o2: FrequentlyMobile?): Int =
            compareValues(o2?.id, o1?.id)
    }

    /**
     * Orders by timeAsLong descending, and swapping the arguments to compareValues moves null
     * times or null items to the end.
     */
    class TransactionByIdComparator : Comparator<TransactionRecordItem?> {
        override fun compare(o1: TransactionRecordItem?, o2: TransactionRecordItem?): Int =
            compareValues(o2?.timeAsLong, o1?.timeAsLong)
    }
}
