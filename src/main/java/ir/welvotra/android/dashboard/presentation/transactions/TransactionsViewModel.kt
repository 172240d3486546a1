/*
 * Holds the transaction-history screen state in a single StateFlow and drives it from UI actions
 * routed through onEvent. Loads go through loadTransactions, which suspends on the repository's
 * callback-based loader, converts records to Transaction objects, runs them through
 * filterTransactions using the current filter model and the one-shot card filters, and publishes
 * the result. The card filters (destination PAN, source bank id, source last four) are mutable
 * fields set from the launch bundle and cleared at the end of every load, so they apply only to
 * the next load after Init. Restore, delete, receipt sharing and status inquiry each launch on the
 * injected dispatcher and mostly end by reloading or clearing the selection.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LanguageManager
import app.base.getFormattedString
import app.core.filter.Sink2
import app.dashboard.Transaction
import app.dashboard.TransactionState
import app.transactions3.TransactionRecordDao
import app.dashboard4.FlagPredicate
import app.dashboard4.ServiceCondition
import app.dashboard4.SuspendCheck
import app.holder.DelayCalculator
import app.holder.BillDestination
import app.holder.ImageActions
import app.holder.ReportDestination
import app.lifecycle2.ApiResult
import app.logging.AppLogger
import app.resources5.StringResources
import ir.welvotra.android.appayment.core.model.TransactionRecordItem
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TranTimeFilterData
import ir.welvotra.android.apdashboard.presentation.transactions.filter.model.TranTypeFilterEnum
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TransactionFilterModel
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The restored-once flag is read through isTranListRestoredOnceUseCase.invoke() and written
 * through setTranListRestoredOnceUseCase.test(true); together they decide whether the swipe-down
 * prompt is shown.
 */
class TransactionsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val languageManager: LanguageManager,
    private val transactionsRepository: TransactionRecordDao,
    private val restoreUseCase: SuspendCheck,
    private val isTranListRestoredOnceUseCase: ServiceCondition,
    private val setTranListRestoredOnceUseCase: FlagPredicate,
) : ViewModel(), LifecycleObserver {

    // Extra filters read from the launch bundle, cleared after each load
    private var destCardNumber: String? = null
    /**
     * Zero means no bank filter; filterTransactions only applies it when the value is greater than
     * zero.
     */
    private var sourceCardBankId: Long = 0
    private var sourceCardLast4: String? = null

    /**
     * Every state change goes through update with copy, so coroutines on the dispatcher each apply
     * their change to the latest value rather than writing back a stale snapshot.
     */
    private val stateFlow = MutableStateFlow(TransactionState())
    val state: StateFlow<TransactionState> = stateFlow.asStateFlow()

    /**
     * Reads the live state on each access, so it reflects the last applyFilter or resetFilters
     * call.
     */
    val filterModel: TransactionFilterModel
        get() = stateFlow.value.filterModel

    /**
     * Sets loading, awaits the restore check, and on success marks the list as restored once
     * before reloading; the reload raises loading again and clears it when the records arrive.
     */
    fun restoreTransactions() = viewModelScope.launch(dispatcher) {
        stateFlow.update { it.copy(isLoading = true) }

        when (val result = restoreUseCase.check()) {
            is ApiResult.Success<*> -> {
                setTranListRestoredOnceUseCase.test(true)
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        isSwipeDownViewVisible = false,
                        toastMessage = getFormattedString(StringResources.ap_source_card_picker_refresh_success_text)
                    )
                }
                loadTransactions()
            }

            is ApiResult.Failure<*> -> {
                // A Failure carrying a String is shown as-is; any other payload, including null,
                // falls back to the generic unknown-error text.
                val msg: String = (result.value as? String) ?: getFormattedString(StringResources.ap_general_error_unknown_description)
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        alertMessage = msg
                    )
                }
            }
        }
    }

    fun selectTransaction(transaction: Transaction) {
        stateFlow.update { it.copy(selectedTransaction = transaction) }
    }

    /**
     * filterCount counts every selected type, status and payment-way item plus one for each time
     * bound set; for example two types, one status and only a from-date give 2 + 1 + 0 + 1 + 0 =
     * 4.
     */
    private fun applyFilter(transactionFilterModel: TransactionFilterModel) {
        val count = transactionFilterModel.tranTypeFilterItems.size +
                transactionFilterModel.tranStatusFilterItems.size +
                transactionFilterModel.tranPaymentWayFilterItems.size +
                (if (transactionFilterModel.tranTimeFilterItem.fromDateTime != null) 1 else 0) +
                (if (transactionFilterModel.tranTimeFilterItem.toDateTime != null) 1 else 0)
        stateFlow.update {
            it.copy(
                filterCount = count,
                filterModel = transactionFilterModel
            )
        }
        // The new model is stored before the reload so filterTransactions, which reads it from the
        // state, sees it.
        loadTransactions()
    }

    /**
     * Does nothing unless there is an activity and the selected transaction has an id.
     */
    private fun showReceipt(activity: Activity?) {
        if (activity == null) return
        if (stateFlow.value.selectedTransaction?.transactionId != null) {
            viewModelScope.launch(dispatcher) {
                // Re-reads the selection inside the coroutine; -1 is used only if the selection
                // was cleared between the check and the launch.
                val selectedId = stateFlow.value.selectedTransaction?.transactionId ?: -1L
                val record = transactionsRepository.findActiveByUniqueId(selectedId)
                val model = record.buildDescription(activity, languageManager)
                if (model != null) {
                    val link = model
                    (ReportDestination.INSTANCE.value as ImageActions).openLink(activity, link)
                }
                // The selection is cleared whether or not a receipt link was built.
                stateFlow.update { it.copy(selectedTransaction = null) }
            }
        }
    }

    // region Filters

    fun filterTransactions(transactions: List<Transaction>): List<Transaction> {
        // Stages run in order: status, payment way, type, time range, sort, then the bundle card
        // filters; each stage narrows the result of the previous one.
        var filtered = transactions
        val filterModel = stateFlow.value.filterModel

        // Status filter
        if (filterModel.tranStatusFilterItems.isNotEmpty()) {
            // Builds the list per selected status item, so matches come grouped in the order of
            // the status items rather than the input order; the sort further down puts them back
            // into one order.
            filtered = filterModel.tranStatusFilterItems.flatMap { item ->
                transactions.filter { it.status == item.id }
            }
        }

        // Payment way filter
        if (filterModel.tranPaymentWayFilterItems.isNotEmpty()) {
            val allowedPaymentWays = filterModel.tranPaymentWayFilterItems.map { it.id }
            if (allowedPaymentWays.isNotEmpty()) {
                filtered = filtered.filter { allowedPaymentWays.contains(it.paymentWayType) }
            }
        }

        // Type filter
        if (filterModel.tranTypeFilterItems.isNotEmpty()) {
            // All selected type items are merged: a transaction passes if its operationCode is in
            // any item's op codes and, when sub-op codes exist, its subOpCode is in any item's
            // sub-op codes. For example, items with op codes [10] and [20] keep transactions with
            // code 10 or 20.
            val ops = arrayListOf<Int>()
            val subOps = arrayListOf<Int>()
            for (item in filterModel.tranTypeFilterItems) {
                ops.addAll(item.opCodeList)
                subOps.addAll(item.subOpcodeList)
            }
            if (ops.isNotEmpty()) filtered = filtered.filter { ops.contains(it.operationCode) }
            if (subOps.isNotEmpty()) filtered = filtered.filter { subOps.contains(it.subOpCode) }
        }

        // Time filters
        filterModel.tranTimeFilterItem.fromDateTime?.let { fromMs ->
            filtered = filtered.filter { it.timeAsLong >= fromMs }
        }
        // Both bounds are inclusive and compared against timeAsLong; either may be null to leave
        // that side open.
        filterModel.tranTimeFilterItem.toDateTime?.let { toMs ->
            filtered = filtered.filter { it.timeAsLong <= toMs }
        }

        // The comparator orders by timeAsLong, newest first.
        filtered = filtered.sortedWith(AmountDescComparator())

        // Filter by destination card number (keep only items referencing this PAN)
        if (!destCardNumber.isNullOrEmpty()) {
            // Items without detail text are dropped; a match may use the plain, dash-grouped or
            // masked form of the number.
            filtered = filtered.filter { t ->
                val detail = t.detail ?: return@filter false
                containsCardNumber(detail, destCardNumber ?: return@filter false)
            }
        }

        // Filter by source card bank id
        if (sourceCardBankId > 0) {
            // Transactions with a null bankId never match.
            filtered = filtered.filter { it.bankId?.toLong() == sourceCardBankId }
        }

        // Filter by source card last 4 digits
        if (!sourceCardLast4.isNullOrEmpty()) {
            // Copied to a local so the lambda works with a non-null value.
            val suffix4 = sourceCardLast4!!
            filtered = filtered.filter { it.cardNumber?.endsWith(suffix4) == true }
        }

        return filtered
    }

    // Matches the plain, dash-grouped and masked forms of the card number
    private fun containsCardNumber(message: String, cardNumber: String): Boolean {
        // For 1234567812345678 this tries 1234567812345678, 1234-5678-1234-5678 and
        // 123456******5678; the masked form always keeps six leading and four trailing characters,
        // with exactly six stars, whatever the length.
        return message.contains(cardNumber) ||
                message.contains(cardNumber.chunked(4).joinToString("-")) ||
                message.contains(cardNumber.take(6) + "*".repeat(6) + cardNumber.takeLast(4))
    }

    /**
     * Clears only alertMessage; toastMessage and pendingScrollIndex have their own clear methods.
     */
    fun clearTransientState() {
        stateFlow.update { it.copy(alertMessage = null) }
    }

    /**
     * Called at the end of every load, which makes the bundle card filters single-use.
     */
    private fun clearFilterFields() {
        destCardNumber = null
        sourceCardBankId = 0
        sourceCardLast4 = null
    }

    /**
     * Resets to empty lists and open time bounds with a count of zero, clears the bundle card
     * filters, and reloads.
     */
    private fun resetFilters() {
        val model = TransactionFilterModel(
            arrayListOf(),
            arrayListOf(),
            arrayListOf(),
            TranTimeFilterData(null, null)
        )
        stateFlow.update { it.copy(filterCount = 0, filterModel = model) }
        clearFilterFields()
        loadTransactions()
    }

    // endregion

    private class AmountDescComparator : Comparator<Transaction> {
        override fun compare(transaction1: Transaction, transaction2: Transaction): Int {
            // The arguments are swapped so larger timestamps sort first.
            return compareValues(transaction2.timeAsLong, transaction1.timeAsLong)
        }
    }

    /**
     * Single entry point for UI actions; Refresh deletes the current selection and reloads, while
     * Retry runs the remote restore.
     */
    fun onEvent(event: TransactionAction) {
        when (event) {
            is TransactionAction.Init -> applyFiltersFromBundle(event.bundle)
            is TransactionAction.InitFromDeepLink -> selectTransactionById(event.uniqueTransactionId, event.needInquiry)
            is TransactionAction.SetFilter -> applyFilter(event.filterModel)
            is TransactionAction.Back -> resetFilters()
            is TransactionAction.Refresh -> deleteSelectedTransaction()
            is TransactionAction.ShareTransaction -> showReceipt(event.activity)
            is TransactionAction.InquiryTransaction -> checkTransactionStatus(event.transaction)
            is TransactionAction.OptionsClick -> selectTransaction(event.transaction)
            is TransactionAction.Retry -> restoreTransactions()
        }
    }

    /**
     * Clears only pendingScrollIndex, the scroll target set by selectTransactionById.
     */
    fun clearErrorMessage() {
        stateFlow.update { it.copy(pendingScrollIndex = null) }
    }

    /**
     * Clears only the selected transaction; the loading flag is left as it is.
     */
    fun clearLoadingState() {
        stateFlow.update { it.copy(selectedTransaction = null) }
    }

    fun clearPendingMessage() {
        stateFlow.update { it.copy(toastMessage = null) }
    }

    /**
     * With no selection this skips the delete and the reload and only clears the already-null
     * selection.
     */
    private fun deleteSelectedTransaction() {
        viewModelScope.launch(dispatcher) {
            stateFlow.value.selectedTransaction?.let { selected ->
                transactionsRepository.markRemoved(selected.transactionId)
                // loadTransactions launches its own coroutine, so the selection below is cleared
                // without waiting for the reload to finish.
                loadTransactions()  // Reload transactions list after deletion
            }
            // Reset the selected transaction after deletion and update UI
            stateFlow.update { it.copy(selectedTransaction = null) }
        }
    }

    /**
     * Loading is raised first and cleared in both branches; a null result from the loader keeps
     * the previous transactions and only updates the flags.
     */
    fun loadTransactions() {
        viewModelScope.launch(dispatcher) {
            stateFlow.update { it.copy(isLoading = true) }

            val loaded = awaitTransactions()

            if (loaded != null) {
                // Check if loaded transactions are not empty and we haven't set the flag yet
                if (loaded.isNotEmpty() && !isTranListRestoredOnceUseCase.invoke()) {
                    // The flag is set the first time a non-empty list is loaded, so
                    // isSwipeDownViewVisible below is false from then on.
                    setTranListRestoredOnceUseCase.test(true)
                }
                val filtered = filterTransactions(loaded)
                stateFlow.update { current ->
                    current.copy(
                        transactions = filtered,
                        isLoading = false,
                        isSwipeDownViewVisible = !isTranListRestoredOnceUseCase.invoke()
                    )
                }
            } else {
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        isSwipeDownViewVisible = !isTranListRestoredOnceUseCase.invoke()
                    )
                }
            }
            // Runs after filtering in both branches, so card filters from the bundle apply to this
            // load only.
            clearFilterFields()
        }
    }

    /**
     * Bridges the repository's callback into a suspend call; the coroutine resumes with the
     * converted list, or with null when the callback delivers null.
     */
    private suspend fun awaitTransactions(): List<Transaction>? = suspendCancellableCoroutine { cont ->
        val cb = TransactionListCallback(cont)
        transactionsRepository.loadRecordsAsync(cb)
    }

    private class TransactionListCallback(
        private val continuation: CancellableContinuation<List<Transaction>?>,
    ) : Sink2 {
        /**
         * The cast checks only that the payload is a List or null; element types are not checked.
         */
        override fun accept(msgObj: Any?) {
            @Suppress("UNCHECKED_CAST")
            val items = msgObj as List<TransactionRecordItem>?
            convertAndResume(items)
        }

        private fun convertAndResume(items: List<TransactionRecordItem>?) {
            // Records whose conversion throws are logged and skipped, so one bad record does not
            // fail the whole load.
            val converted = items?.mapNotNull { item ->
                try {
                    Transaction(
                        item.id,
                        item.title,
                        item.transactionDetails,
                        item.statusType,
                        item.cardNumber,
                        item.bankId,
                        item.message,
                        item.transactionUniqueId,
                        item.date,
                        item.amount,
                        item.paymentWayType,
                        item.operationCode,
                        item.subOpCode,
                        item.timeAsLong.toLong(),
                        item.isPayedByApCard
                    )
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    null
                }
            }
            // Resumes only while the waiting coroutine is still active, so a callback arriving
            // after cancellation is ignored.
            if (continuation.isActive && !continuation.isCancelled)
                continuation.resume(converted)
        }
    }

    /**
     * Without a bundle the list loads with the current filters; otherwise the card fields are set
     * before applyFilter so the load it triggers sees them.
     */
    private fun applyFiltersFromBundle(bundle: Bundle?) {
        if (bundle == null) {
            loadTransactions()
            return
        }
        // A missing op code reads as 0, which means no type filter.
        val opCode: Int = bundle.getInt("keyFilterTransactionsOpCode", 0)
        destCardNumber = bundle.getString("keyFilterTransactionsDestCardNumber", null)
        sourceCardLast4 = bundle.getString("keyFilterTransactionsSourceCardLast4Number", null)
        sourceCardBankId = bundle.getLong("keyFilterTransactionsSourceCardBankId", 0L)

        // Build a filter model from opCode if provided
        val typeFilterItem = if (opCode > 0) {
            TranTypeFilterEnum.fromOpCode(opCode)
        } else null

        // The type filter holds at most one item, from TranTypeFilterEnum.fromOpCode; status,
        // payment way and time filters start empty, replacing any earlier selection.
        val typeItems = if (typeFilterItem != null) arrayListOf(typeFilterItem) else arrayListOf()
        val model = TransactionFilterModel(
            typeItems,
            arrayListOf(),
            arrayListOf(),
            TranTimeFilterData(null, null)
        )
        applyFilter(model)
        // Clearing the bundle means a later Init with the same bundle finds no keys and loads with
        // no type or card filters.
        bundle.clear()
    }

    /**
     * Loads and shows the unfiltered list, so pendingScrollIndex refers to positions in that list;
     * a null result shows an empty list.
     */
    private fun selectTransactionById(uniqueTransactionId: Long, needInquiry: Boolean) {
        viewModelScope.launch(dispatcher) {
            stateFlow.update { it.copy(isLoading = true) }
            val loaded = awaitTransactions()

            val all = loaded ?: emptyList()

            stateFlow.update { it.copy(transactions = all, isLoading = false) }

            // When no transaction has the id, no scroll target is set and no inquiry runs.
            val index = all.indexOfFirst { it.transactionId == uniqueTransactionId }
            if (index != -1) {
                val target = all[index]

                // Track pending scroll to the matched item
                stateFlow.update { it.copy(pendingScrollIndex = index) }

                // The inquiry starts only when requested and the transaction's status equals 2; it
                // goes through onEvent like a UI action.
                if (needInquiry && target.status == 2) {
                    onEvent(TransactionAction.InquiryTransaction(target))
                }
            }
        }
    }

    /**
     * Loading stays on during the wait; on success loadTransactions clears it, on failure it is
     * cleared here together with the alert.
     */
    private fun checkTransactionStatus(transaction: Transaction) {
        viewModelScope.launch(dispatcher) {
            // Show loading state immediately
            stateFlow.update { it.copy(isLoading = true) }

            // The wait length comes from the DelayCalculator, based on the transaction's
            // timestamp.
            val delay = (BillDestination.INSTANCE.value as DelayCalculator).computeDelay(transaction.timeAsLong)

            // Wait before the inquiry
            kotlinx.coroutines.delay(delay)

            // The result is cast to a pair whose first value reports success and whose second
            // value carries an optional error text.
            val result = (BillDestination.INSTANCE.value as DelayCalculator).awaitDelay(transaction.transactionId) as Pair<Boolean, String?>
            if (result.first) {
                loadTransactions()
            } else {
                // A failure without text still sets alertMessage, to an empty string rather than
                // null.
                val errorMessage = result.second ?: ""
                // Hide loading and show error
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        alertMessage = errorMessage
                    )
                }
            }
        }
    }
}
