/*
 * Loads transactions through a retryable use case, caches them newest first and publishes the part
 * of that cache that matches the selected bank. fetchTransactions runs on the injected dispatcher
 * and posts loading, bank id, transaction and error events. selectBank stores the new selection,
 * refetches when it is SELECTED_BANK_ALL and republishes the filtered cache. Each LiveData holds a
 * OneShotEvent and is set with postValue, so it can be written from the dispatcher's thread.
 */
package obmemex.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.getFormattedString
import app.lifecycle3.OneShotEvent
import app.resources.StringResources
import app.transaction.ObmemexTransaction
import obmemex.usecase.FlagRetryable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ObmemexTransactionListViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getObmemexTransactionListUseCase: FlagRetryable,
) : ViewModel() {
    companion object {
        /**
         * 0 means no filter; -1 is the value before any selection and is compared against bankId
         * like any other id.
         */
        const val SELECTED_BANK_ALL = 0L
        const val SELECTED_BANK_NONE = -1L
    }

    private val _loading = MutableLiveData<OneShotEvent<Boolean>>()
    val loading: LiveData<OneShotEvent<Boolean>> = _loading
    private val _errorMessage = MutableLiveData<OneShotEvent<String>>()
    val errorMessage: LiveData<OneShotEvent<String>> = _errorMessage
    private val _transactions = MutableLiveData<OneShotEvent<List<ObmemexTransaction>>>()
    val transactions: LiveData<OneShotEvent<List<ObmemexTransaction>>> = _transactions
    private val _bankIds = MutableLiveData<OneShotEvent<List<Long>>>()
    val bankIds: LiveData<OneShotEvent<List<Long>>> = _bankIds

    /**
     * Only fetchTransactions writes this cache: a failed fetch leaves it as it was, while a
     * successful null or empty result clears it.
     */
    private var allTransactions: List<ObmemexTransaction> = emptyList()
    var selectedBankId = SELECTED_BANK_NONE

    private fun filterTransactionsBySelectedBank(): List<ObmemexTransaction> =
        if (selectedBankId == SELECTED_BANK_ALL) {
            allTransactions
        } else {
            allTransactions.filter { it.bankId == selectedBankId }
        }

    fun fetchTransactions() {
        viewModelScope.launch(dispatcher) {
            _loading.postValue(OneShotEvent(true))
            // The result is cast to a Result of a nullable list; a Result holds either a value or
            // an exception, so only one of the two branches below runs.
            val result = getObmemexTransactionListUseCase.retryFlag(true) as Result<List<ObmemexTransaction>?>
            result.isSuccess.takeIf { it }?.let { isSuccess ->
                result.getOrNull()
                    .takeIf { list ->
                        !list.isNullOrEmpty()
                    }?.let { resultList ->
                        allTransactions = resultList.sortedByDescending { it.transactionTimestamp }
                        // distinct keeps first occurrences, so ids follow recency: timestamps 30
                        // (bank 3), 20 (bank 5) and 10 (bank 3) give [3, 5].
                        val uniqueBanks = allTransactions.map { it.bankId }.distinct()
                        _bankIds.postValue(OneShotEvent(uniqueBanks))
                        // Filters with whatever selectedBankId holds when the result arrives.
                        _transactions.postValue(OneShotEvent(filterTransactionsBySelectedBank()))
                        _loading.postValue(OneShotEvent(false))
                    }
                    ?: run {
                        // A null or empty success clears the cache and posts empty lists, which
                        // clears both the chips and the list.
                        allTransactions = emptyList()
                        _transactions.postValue(OneShotEvent(emptyList()))
                        _bankIds.postValue(OneShotEvent(emptyList()))
                        _loading.postValue(OneShotEvent(false))
                    }
            }
            result.exceptionOrNull()?.takeIf { throwable ->
                throwable != null
            }?.let {
                // On failure the cache and the last posted lists are kept; loading is turned off
                // and an error message is posted.
                _loading.postValue(OneShotEvent(false))
                _errorMessage.postValue(OneShotEvent(getFormattedString(StringResources.ap_general_error_fetching_data)))
            }
        }
    }

    fun selectBank(bankId: Long) {
        selectedBankId = bankId
        if (selectedBankId == SELECTED_BANK_ALL) {
            // The fetch runs asynchronously, so the post below carries the old cache and the fetch
            // posts the fresh list later; postValue can merge posts not yet delivered, so
            // observers may see only the newest one.
            fetchTransactions()
        }
        _transactions.postValue(OneShotEvent(filterTransactionsBySelectedBank()))
    }
}
