/*
 * Backs a mobile internet-package purchase screen: it classifies numbers as they are typed, checks
 * an entered number before asking a use case for available packages, and builds a short list of
 * suggested numbers. Every result reaches the UI as a one-shot event inside LiveData. The text
 * watcher writes the stored number and the latest detection event. validateInput reads these plus
 * any user-picked operator, fixes resolvedOperator, and starts a background inquiry that posts to
 * packageResult or errorMessage. loadFrequentlyMobiles runs on its own, mixing saved numbers,
 * recent package purchases and the user's own number.
 */
package ir.welvotra.android.galrador.presentation.internetpackage

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlerio.aspardproject.app.R
import dq.FrequentlyMobileRepo
import ds.MobileOperatorService
import ir.welvotra.android.appayment.core.model.TransactionRecordItem
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.galrador.domain.model.MobileNumberDetection
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResponse
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import jd.TransactionsRepository
import jr.PackageInquiryUseCase
import mr.Analytics
import rf.Result
import app.lifecycle3.OneShotEvent as Event
import yj.BaseDatabaseHelper
import di.module.SettingsStore as PreferenceStore
import zr.MobileOperatorConstants
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InternetPackageChargeViewModel(
    private val context: Context,
    private val chargeProductUseCase: PackageInquiryUseCase,
    private val mobileOperatorService: MobileOperatorService,
    private val preference: PreferenceStore,
    private val baseDatabaseHelper: BaseDatabaseHelper,
    private val transactionsRepository: TransactionsRepository
) : ViewModel() {

    private var isReady: Boolean? = null
    /**
     * Operator the user picked by hand; when set, validateInput prefers it over automatic
     * detection.
     */
    private var selectedOperator: MobileOperator? = null
    /**
     * Operator used by the last inquiry. It is not cleared between calls, so it keeps its old
     * value if neither source assigns it.
     */
    private var resolvedOperator: MobileOperator? = null

    private var mobileNumber: String? = null
    /**
     * Compared with the inquired number only to tell analytics whether the user queried the
     * selected number.
     */
    private var selectedNumber: String? = null

    private val _packageResult = MutableLiveData<Event<Package3gInquiryResponse?>>()
    val packageResult: LiveData<Event<Package3gInquiryResponse?>> = _packageResult

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = _errorMessage

    private val _loading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = _loading

    private val _operatorDetection =
        MutableLiveData<Event<Pair<Int, MobileOperator?>>>()
    val operatorDetection: LiveData<Event<Pair<Int, MobileOperator?>>> = _operatorDetection

    private val _frequentlyMobiles = MutableLiveData<Event<ArrayList<FrequentlyMobile>>>()
    val frequentlyMobiles: LiveData<Event<ArrayList<FrequentlyMobile>>> = _frequentlyMobiles

    private val _numberValid = MutableLiveData<Event<Boolean>>()
    val numberValid: LiveData<Event<Boolean>> = _numberValid

    fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            /**
             * Detection runs before the number is stored, and both receive the raw text, not the
             * output of normalizeNumber.
             */
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    detectOperator(it.toString())
                    setMobileNumber(it.toString())
                }
            }

        }
    }

    /**
     * Emits one operatorDetection event per call. Empty input gives NONE, an undetected operator
     * with 11 or more characters gives UNKNOWN with null, and any other input gives DETECTED with
     * whatever getOperator returned.
     */
    fun detectOperator(mobile: String) {
        val detected = mobileOperatorService.getOperator(mobile)
        with(mobile.length) {
            if (this == 0) {
                _operatorDetection.value = Event(
                    Pair(
                        MobileNumberDetection.NONE.id,
                        MobileOperatorConstants.UNDETECTED_OPERATOR
                    )
                )
            }
            else if (detected == MobileOperatorConstants.UNDETECTED_OPERATOR && mobile.length >= 11) {
                _operatorDetection.value = Event(
                    Pair(MobileNumberDetection.UNKNOWN.id, null)
                )
            }
            else {
                _operatorDetection.value = Event(
                    Pair(MobileNumberDetection.DETECTED.id, detected)
                )
            }
        }

        // numberValid fires only at two lengths: true for empty input and false at exactly 11
        // characters. Other lengths emit nothing, so observers keep the last value.
        when(mobile.length) {
            0 -> {
                if(mobile.isEmpty())
                    _numberValid.value = Event(mobile.isEmpty())
            }
            11 -> {
                _numberValid.value = Event(mobile.isEmpty())
            }
        }
    }


    fun normalizeNumber(number: String): String {
        // Spaces and dashes are stripped first so that the anchored prefix check sees the country
        // code at the very start.
        var result = number.replace(" ", "")
        result = result.replace("-", "")
        // Only a leading "+98" or "0098" is replaced. For example, "+98 912-123-4567" becomes
        // "09121234567".
        result = result.replaceFirst(Regex("^(\\+98|0098)"), "0")
        return result
    }

    fun setReady(isReady: Boolean?) {
        this.isReady = isReady
    }

    /**
     * Checks run in a fixed order and stop at the first failure, posting one error message: null
     * or empty, then the prefix, then the length, then the operator. Only input that passes every
     * check reaches requestPackages.
     */
    fun validateInput() {
        mobileNumber?.let {
            if (it.isNullOrEmpty()) {
                _errorMessage.value = Event(context.getString(R.string.ap_general_is_empty))
                return
            }

            // matches() tests the whole string, so the number must begin with "09". Characters
            // after it are not restricted.
            val p = Pattern.compile("09.*").matcher(it)
            if (!p.matches()) {
                _errorMessage.value =
                    Event(context.getString(R.string.ap_general_error_invalid_mobile))
                return
            }

            // Only a lower bound is enforced; a 12-character "09…" string passes to the operator
            // step.
            if (it.length < 11) {
                _errorMessage.value =
                    Event(context.getString(R.string.ap_general_error_short_input))
                return
            }

            if (selectedOperator != null) {
                resolvedOperator = selectedOperator
            } else if (_operatorDetection.value != null) {
                resolvedOperator = _operatorDetection.value?.peekContent()?.second
            }

            if (resolvedOperator == null) {
                _errorMessage.value =
                    Event(context.getString(R.string.ap_general_error_mobile_operator_not_selected))
                return
            }


            resolvedOperator?.let { _operator ->
                requestPackages(it, _operator.code)
            }
        }?:kotlin.run {
            _errorMessage.value = Event(context.getString(R.string.ap_general_is_empty))
        }
    }

    private fun requestPackages(mobileNumber: String, operatorCode: Int) {
        // Set with value on the calling thread before the coroutine starts; inside the IO
        // coroutine only postValue is used.
        _loading.value = Event(true)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = chargeProductUseCase.inquire(mobileNumber, operatorCode.toString())) {
                is Result.Success -> {
                    // Loading is cleared in both branches, before any result or error is posted.
                    _loading.postValue(Event(false))
                    result.data?.let {
                        _packageResult.postValue(Event(it))

                        Analytics.logPackageInquiry(
                            mobileNumber,
                            operatorCode,
                            true,
                            it.productList?.productCount ?: 0,
                            mobileNumber == selectedNumber,
                            preference
                        )

                    } ?: kotlin.run {
                        // A success with no data is reported as having no products and is not
                        // logged to analytics.
                        _errorMessage.postValue(Event(context.getString(R.string.ap_sim_charge_error_no_any_charge_product)))
                    }
                }
                is Result.Failure -> {
                    _loading.postValue(Event(false))
                    // A failure without a message only clears loading and shows no error.
                    result.data?.let {
                        _errorMessage.postValue(Event(it))
                    }
                }
            }
        }
    }

    /**
     * Returns at most three entries: the user's own number first, then either recently purchased
     * numbers or the most used saved numbers. For example, with own number A, saved B(9 uses),
     * C(5), D(2), and purchases newest first mentioning C, E (not saved), C, topMobiles is [C] and
     * the result is [A, C, B].
     */
    fun loadFrequentlyMobiles() {
        viewModelScope.launch(Dispatchers.IO) {
            val frequentlyNumbers = ArrayList<FrequentlyMobile?>()

            val moNumber = preference.getString("mo")
            val frequentlyMobiles =
                ArrayList(
                    FrequentlyMobileRepo(baseDatabaseHelper).allLogicallyNotRemoved
                        .sortedWith(FrequentlyMobileComparator())
                )

            val sortedTransactions = transactionsRepository.getTransactionsByOpCodes(
                intArrayOf(
                    OpCode.PURCHASE_3G_PACKAGE.code,
                )
            ).sortedWith(TransactionComparator())

            val topMobiles = ArrayList<String>()
            for (it in sortedTransactions) {
                val regex = Regex("09\\d{9}")
                // Only the first "09" plus nine digits in each detail text counts; records without
                // a match are skipped.
                val mobile = regex.find(it.transactionDetails)?.value ?: continue
                // A number is kept only if it is new to the list, is also a saved number, and is
                // not the user's own number. The scan stops after two.
                if (!topMobiles.contains(mobile) && frequentlyMobiles.firstOrNull { it.mobileNo == mobile } != null && mobile != moNumber) {
                    topMobiles.add(mobile)
                    if (topMobiles.size == 2) {
                        break
                    }
                }
            }

            /**
             * My Number
             * Transaction #1
             * Transaction #2
             * Top frequently
             */
            //Index: 0
            frequentlyNumbers.add(frequentlyMobiles.firstOrNull { it.getValue() == moNumber }?.let {
                // The own-number entry is taken out of the list so that the filling steps below
                // cannot add it a second time.
                frequentlyMobiles.remove(it)
                it
            } ?: FrequentlyMobile().apply {
                setMobileNo(moNumber ?: "")
                setTitle(
                    context.getString(R.string.ap_sim_charge_my_number),
                    true
                )
                setTitle(
                    (context.getString(R.string.ap_sim_charge_my_number)),
                    false
                )
                setOperatorCode(
                    mobileOperatorService.getOperator(mobileNo).code
                )
                setRemoved(false)
            })

            if (topMobiles.isNotEmpty()) {
                //Index: 0, topMobiles: 1
                if (topMobiles.size == 1) {
                    frequentlyMobiles.firstOrNull { it.mobileNo == topMobiles[0] }?.let {
                        frequentlyNumbers.add(it)
                    }

                    // Adds the most used saved number other than the single recent one, so the
                    // list still reaches three entries.
                    frequentlyMobiles.firstOrNull { it.mobileNo != topMobiles[0] }?.let {
                        frequentlyNumbers.add(it)
                    }
                } //Index: 0, topMobiles: 2
                else {
                    frequentlyMobiles.firstOrNull { it.mobileNo == topMobiles[0] }?.let {
                        frequentlyNumbers.add(it)
                    }

                    frequentlyMobiles.firstOrNull { it.mobileNo == topMobiles[1] }?.let {
                        frequentlyNumbers.add(it)
                    }
                }
            } // Index: 0, topMobiles: 0, Just show #0, #1, #2
            else {
                // With no recent purchases, up to the three most used saved numbers follow the own
                // number.
                val maxSize = minOf(3, frequentlyMobiles.size)
                frequentlyNumbers.addAll(frequentlyMobiles.subList(0, maxSize))
            }

            withContext(Dispatchers.Main) {
                // Every element added above is non-null, because each add is guarded by let or an
                // elvis fallback.
                _frequentlyMobiles.value = Event(frequentlyNumbers as ArrayList<FrequentlyMobile>)
            }
        }
    }

    /**
     * Sorts by usageCount in descending order, since b is compared before a.
     */
    class FrequentlyMobileComparator : Comparator<FrequentlyMobile> {
        override fun compare(a: FrequentlyMobile, b: FrequentlyMobile): Int {
            return compareValues(b.usageCount, a.usageCount)
        }
    }

    /**
     * Sorts by date, newest first, since y is compared before x.
     */
    class TransactionComparator : Comparator<TransactionRecordItem> {
        override fun compare(x: TransactionRecordItem, y: TransactionRecordItem): Int {
            return compareValues(y.date, x.date)
        }
    }

    fun setMobileNumber(mobile: String?) {
        this.mobileNumber = mobile
    }

    fun getMobileNumber(): String? {
        return this.mobileNumber
    }

    fun setSelectedOperator(operator: MobileOperator?) {
        this.selectedOperator = operator
    }

    fun getSelectedOperator(): MobileOperator? {
        return this.selectedOperator
    }

    fun getResolvedOperator(): MobileOperator? {
        return resolvedOperator
    }

    fun getSelectedNumber(): String? {
        return selectedNumber
    }

    fun setSelectedNumber(selectedNumber: String?) {
        this.selectedNumber = selectedNumber
    }

}
