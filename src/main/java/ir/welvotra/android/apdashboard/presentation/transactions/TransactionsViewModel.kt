/*
 * Loads transactions from TransactionDataProviderHolder, narrows them by the current filter model
 * and by card criteria taken from screen arguments, and publishes the result through state and
 * shared flows. applyFilter, resetFilter and applyArgumentsFilter set the criteria and then call
 * loadAllTransactions, which fetches on the injected dispatcher, runs filterTransactions, updates
 * transactionsFlow and emits on navigationFlow. The card criteria are cleared after each load
 * attempt, so they affect only the next load. selectedTransaction must be set before
 * shareTransactionText or deleteTransaction, and both clear it when they finish.
 */
package ir.welvotra.android.apdashboard.presentation.transactions

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import services.ShareHelperHolder
import services.TransactionDataProviderHolder
import services.TransactionInquiryHolder

import ir.welvotra.android.apdashboard.presentation.transactions.filter.model.TranTimeFilterData
import ir.welvotra.android.apdashboard.presentation.transactions.filter.model.TranTypeFilterEnum
import ir.welvotra.android.apdashboard.presentation.transactions.filter.model.TransactionFilterModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import models.TransactionItem

class TransactionsViewModel(private val dispatcher: CoroutineDispatcher) : ViewModel(), LifecycleObserver {

    var selectedTransaction: TransactionItem? = null
    /**
     * Starts with every list empty and no date bounds, which filterTransactions treats as no
     * restriction; it is replaced only through applyFilter or resetFilter.
     */
    var filterModel: TransactionFilterModel = TransactionFilterModel(
        arrayListOf(),
        arrayListOf(),
        arrayListOf(),
        TranTimeFilterData(null, null)
    )
        private set

    /**
     * Holds the number of active selections: one per type, status and payment way item, plus one
     * for each date bound that is set.
     */
    private val _filterCount = MutableStateFlow(0)
    val filterCountFlow: StateFlow<Int> = _filterCount

    private val _transactions = MutableStateFlow<List<TransactionItem>>(listOf())
    val transactionsFlow: StateFlow<List<TransactionItem>> = _transactions

    /**
     * Emits true when a load yields an empty filtered list. With no replay, a value emitted while
     * nothing collects is lost.
     */
    private val _navigation = MutableSharedFlow<Boolean>()
    val navigationFlow: SharedFlow<Boolean> = _navigation.asSharedFlow()

    private val _message = MutableSharedFlow<String>()
    val messageFlow: SharedFlow<String> = _message.asSharedFlow()

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    /**
     * These card criteria are set only from arguments and read by filterTransactions. A bank id of
     * 0 or less, or a null or empty string, disables that criterion.
     */
    private var destCardNumber: String? = null
    private var sourceCardLast4: String? = null
    private var sourceCardBankId: Long = 0

    /**
     * Example: two type items, one status and only a start date give 2 + 1 + 0 + 1 = 4.
     */
    fun applyFilter(transactionFilterModel: TransactionFilterModel) {
        filterModel = transactionFilterModel
        var filterCount = 0
        filterCount += filterModel.tranTypeFilterItems.size
        filterCount += filterModel.tranStatusFilterItems.size
        filterCount += filterModel.tranPaymentWayFilterItems.size
        if (filterModel.tranTimeFilterItem.fromDateTime != null) {
            filterCount++
        }
        if (filterModel.tranTimeFilterItem.toDateTime != null) {
            filterCount++
        }
        _filterCount.value = filterCount
        loadAllTransactions()
    }

    /**
     * Returns at once if there is no activity or no selected id. The provider is looked up inside
     * the coroutine, and the selection is cleared whether or not share text was produced.
     */
    fun shareTransactionText(activity: Activity?) {
        activity ?: return
        selectedTransaction?.id ?: return
        viewModelScope.launch(dispatcher) {
            val shareTransactionService = TransactionDataProviderHolder.get()
            if (shareTransactionService == null) {
                selectedTransaction = null
                return@launch
            }

            val transactionText =
                shareTransactionService.getShareText(activity, selectedTransaction?.id)
            if (transactionText != null) {
                ShareHelperHolder.get().shareText(activity, transactionText)
            }
            selectedTransaction = null
        }
    }

    /**
     * Steps run in a fixed order on a copy of the data: status, payment way, type, date range,
     * newest-first sort, then the one-shot card criteria.
     */
    private fun filterTransactions(data: List<TransactionItem>): List<TransactionItem> {
        var filterList = ArrayList(data)

        //apply status filters
        if (filterModel.tranStatusFilterItems.isNotEmpty()) {
            // Statuses are combined as a union: the list is rebuilt from the unfiltered data, one
            // status at a time.
            filterList.clear()
            for (status in filterModel.tranStatusFilterItems) {
                val filteredInsurances = data.filter { item -> item.status == status.id }
                filterList.addAll(filteredInsurances)
            }
        }

        //apply payment ways filters
        if (filterModel.tranPaymentWayFilterItems.isNotEmpty()) {
            // Unlike statuses, payment ways narrow the list already reduced by status.
            val paymentWayIdList = arrayListOf<Int>()
            filterModel.tranPaymentWayFilterItems.forEach {
                paymentWayIdList.add(it.id)
            }

            if (paymentWayIdList.isNotEmpty()) {
                val filteredInsurances = filterList.filter { item -> paymentWayIdList.contains(item.paymentWay) }
                filterList = ArrayList(filteredInsurances)
            }
        }

        //apply type filters
        if (filterModel.tranTypeFilterItems.isNotEmpty()) {
            val opCodeList = arrayListOf<Int>()
            val subOpcodeList = arrayListOf<Int>()
            filterModel.tranTypeFilterItems.forEach {
                opCodeList.addAll(it.opCodeList)
                subOpcodeList.addAll(it.subOpcodeList)
            }
            // Op codes are matched against the union from all selected types. Sub op codes are
            // checked per type, and a type without sub op codes places no sub op code restriction.
            if (opCodeList.isNotEmpty()) {
                val filteredInsurances = filterList.filter { item -> opCodeList.contains(item.opCode) }
                filterList = ArrayList(filteredInsurances)
            }
            // Example: type A has op codes [10] and no sub op codes, and type B has op codes [20]
            // and sub op codes [3]. An item with op code 20 and sub op code 5 fails A on its op
            // code and fails B on its sub op code, so it is dropped. An item with op code 10 and
            // any sub op code is kept through A.
            if (subOpcodeList.isNotEmpty()) {
                val filteredInsurances = filterList.filter { item ->
                    filterModel.tranTypeFilterItems.any {
                        (it.opCodeList.isEmpty() || it.opCodeList.contains(item.opCode)) &&
                            (it.subOpcodeList.isEmpty() || it.subOpcodeList.contains(item.subOpCode))
                    }
                }
                filterList = ArrayList(filteredInsurances)
            }
        }

        //apply time filters
        filterModel.tranTimeFilterItem.fromDateTime?.let {
            // Both bounds are inclusive and are compared with the item time after conversion to
            // Long.
            filterList = ArrayList(filterList.filter { item -> item.time >= it.toLong() })
        }
        filterModel.tranTimeFilterItem.toDateTime?.let {
            filterList = ArrayList(filterList.filter { item -> item.time <= it.toLong() })
        }

        // Sorts in descending time order, so the newest items come first.
        filterList.sortWith { t1, t2 -> t2.time.compareTo(t1.time) }


        //apply destination card filter
        if (destCardNumber.isNullOrEmpty().not()) {
            // Dashes are removed from the stored card before a substring match, so a digits-only
            // criterion still matches a formatted card. Items without a destination card are
            // dropped.
            filterList = ArrayList(filterList.filter { it.destinationCard?.replace("-", "")?.contains(destCardNumber!!) == true })
        }

        //apply source card filter for bank id
        if (sourceCardBankId > 0) {
            // Items with a null bankId never match.
            filterList = ArrayList(filterList.filter { it.bankId?.toLong() == sourceCardBankId })
        }

        //apply source card filter for cart number (last4)
        if (sourceCardLast4.isNullOrEmpty().not()) {
            // A suffix match, so criteria shorter than four digits also match.
            filterList = ArrayList(filterList.filter { it.sourceCard?.endsWith(sourceCardLast4!!) == true })
        }

        return filterList
    }

    /**
     * Clears the card criteria as well as the filter model, so the reload is unfiltered.
     */
    fun resetFilter() {
        filterModel = TransactionFilterModel(
            arrayListOf(),
            arrayListOf(),
            arrayListOf(),
            TranTimeFilterData(null, null)
        )
        _filterCount.value = 0

        destCardNumber = null
        sourceCardLast4 = null
        sourceCardBankId = 0L
        loadAllTransactions()
    }

    fun applyArgumentsFilter(arguments: Bundle?) {
        if (arguments == null) {
            loadAllTransactions()
        } else {
            // A missing or zero op code adds no type filter, and fromOpCode may also return null.
            val opCode = arguments.getInt("keyFilterTransactionsOpCode", 0)

            destCardNumber = arguments.getString("keyFilterTransactionsDestCardNumber", null)
            sourceCardLast4 = arguments.getString("keyFilterTransactionsSourceCardLast4Number", null)
            // These are stored before applyFilter so that the load it starts can read them.
            sourceCardBankId = arguments.getLong("keyFilterTransactionsSourceCardBankId", 0)

            val targetFilterEnum =
                if (opCode > 0) TranTypeFilterEnum.Companion.fromOpCode(opCode) else null
            applyFilter(
                TransactionFilterModel(
                    if (targetFilterEnum == null) arrayListOf() else arrayListOf(targetFilterEnum),
                    arrayListOf(),
                    arrayListOf(),
                    TranTimeFilterData(null, null)
                )
            )

            //clear bundle
            arguments.clear()
        }
    }

    fun inquireTransaction(transactionId: Long) {
        viewModelScope.launch(dispatcher) {
            _loadingFlow.value = true
            // The result pairs a success flag with an optional message.
            val result = TransactionInquiryHolder.get().inquire(transactionId)
            if (result.first) { //(status, message)
                // On success the reload turns the loading flag off when it ends.
                loadAllTransactions()
            } else {
                _loadingFlow.value = false
                // A null message is sent as an empty string.
                _message.emit(result.second.orEmpty())
            }
        }
    }

    /**
     * The selection is read inside the coroutine, so it must still be set when the coroutine runs.
     * The list is reloaded only if deletion succeeds.
     */
    fun deleteTransaction() {
        viewModelScope.launch(dispatcher) {
            val transactionId = selectedTransaction?.id ?: return@launch
            val deleteTransactionService = TransactionDataProviderHolder.get()
            if (deleteTransactionService == null) {
                selectedTransaction = null
                return@launch
            }
            val deleted = deleteTransactionService.deleteTransaction(transactionId)
            if (deleted) {
                loadAllTransactions()
            }

            selectedTransaction = null
        }
    }

    private fun loadAllTransactions() {
        viewModelScope.launch(dispatcher) {
            _loadingFlow.value = true
            val dataProviderService = TransactionDataProviderHolder.get()
            // Without a provider the card criteria are still cleared, so they do not carry over to
            // a later load.
            if (dataProviderService == null) {
                _loadingFlow.value = false
                clearSearchFields()
                return@launch
            }
            val data = dataProviderService.getTransactions()
            // When the provider returns null, transactionsFlow keeps its previous list and no
            // navigation event is sent.
            if (data != null) {
                val result = filterTransactions(data)
                _transactions.value = result
                _navigation.emit(result.isEmpty())
            }
            _loadingFlow.value = false
            clearSearchFields()
        }
    }

    private fun clearSearchFields() {
        destCardNumber = null
        sourceCardLast4 = null
        sourceCardBankId = 0
    }
}
