/*
 * Keeps two recent-transaction lists, charge and internet package, in a state flow and turns UI
 * events into one-shot effects or deletions. Construction triggers a refresh that loads both lists
 * from the repository on the injected dispatcher. Refresh and delete run under one mutex, so a
 * deletion reads and rewrites a list only after any running load finishes. Effects go through a
 * channel exposed as a flow.
 */
package app.dashboard.recent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.RequestType
import app.holder.ItemRepository
import app.holder.PaymentDestination
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ir.welvotra.android.dashboard.domain.model.RecentTransactionCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RecentTransactionsViewModel(private val dispatcher: CoroutineDispatcher) : ViewModel() {
    private val uiState = MutableStateFlow(RecentTransactionsUiState())
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Rendezvous channel: send suspends until a collector of eventFlow takes the effect, and
     * receiveAsFlow hands each effect to only one collector.
     */
    private val eventChannel = Channel<app.dashboard.recent.RecentTransactionEffect>()
    val eventFlow = eventChannel.receiveAsFlow()
    /**
     * Serializes refresh and deleteTransaction so their read-then-update steps on uiState never
     * interleave.
     */
    private val mutex = Mutex()

    init {
        refresh()
    }

    /**
     * Reloads one category from the repository; selectTransactions calls it when a deletion leaves
     * a short list.
     */
    private fun loadTransactionsByType(transactionType: RecentTransactionCategory): List<RecentTransaction> {
        return when (transactionType) {
            RecentTransactionCategory.CHARGE -> loadChargeTransactions()
            RecentTransactionCategory.INTERNET_PACKAGE -> loadInternetPackageTransactions()
        }
    }

    /**
     * Reads the list currently held in uiState for a category, not the repository.
     */
    private fun getTransactionsFor(transactionCategory: RecentTransactionCategory): List<RecentTransaction> {
        return when (transactionCategory) {
            RecentTransactionCategory.CHARGE -> uiState.value.chargeTransactions
            RecentTransactionCategory.INTERNET_PACKAGE -> uiState.value.internetPackageTransactions
        }
    }

    /**
     * Queries the repository with the two charge request codes, passing 20 and false.
     */
    private fun loadChargeTransactions(): List<RecentTransaction> {
        return (PaymentDestination.INSTANCE.value as ItemRepository).filterItems(
            20,
            intArrayOf(
                RequestType.PurchasePinCharge.code,
                RequestType.PurchaseDirectCharge.code
            ),
            false
        ) as List<RecentTransaction>
    }

    /**
     * Same query shape as loadChargeTransactions, but with only the DradeTiaPackage code and true
     * as the last argument.
     */
    private fun loadInternetPackageTransactions(): List<RecentTransaction> {
        return (PaymentDestination.INSTANCE.value as ItemRepository).filterItems(
            20,
            intArrayOf(RequestType.DradeTiaPackage.code),
            true
        ) as List<RecentTransaction>
    }

    private fun refresh() {
        // Loading is set before the coroutine starts, so the first state seen after construction
        // already shows loading.
        uiState.update { it.copy(loading = true) }
        viewModelScope.launch(dispatcher) {
            mutex.withLock {
                // Both loads run in sequence inside the lock, and both lists plus loading=false
                // land in one update, so observers never see one list refreshed without the other.
                val cachedChargeTransactions = loadChargeTransactions()
                val cachedInternetTransactions = loadInternetPackageTransactions()

                uiState.update {
                    it.copy(
                        chargeTransactions = cachedChargeTransactions,
                        internetPackageTransactions = cachedInternetTransactions,
                        loading = false
                    )
                }
            }
        }
    }

    private fun deleteTransaction(transactionId: Long, category: RecentTransactionCategory) {
        viewModelScope.launch(dispatcher) {
            mutex.withLock {
                // The check uses the cached state, so an id not currently shown is ignored and the
                // repository is left untouched.
                val cachedTransactions = getTransactionsFor(category)
                val cachedTransactionExists = cachedTransactions.any { it.id == transactionId }

                if (cachedTransactionExists) {
                    (PaymentDestination.INSTANCE.value as ItemRepository).removeItem(transactionId)

                    // filterNot drops every entry with this id, duplicates included.
                    val filteredCachedTransactions = cachedTransactions.filterNot { it.id == transactionId }

                    val newTransactions = selectTransactions(
                        category,
                        cachedTransactions,
                        filteredCachedTransactions
                    )

                    // Still under the lock, so a refresh cannot replace the list between the read
                    // above and this write.
                    updateTransactions(category, newTransactions)
                }
            }
        }
    }

    // Reload from the repository once a longer list has shrunk to five items or fewer
    private fun selectTransactions(
        transactionCategory: RecentTransactionCategory,
        cachedTransactions: List<RecentTransaction>,
        filteredCashedTransactions: List<RecentTransaction>
    ): List<RecentTransaction> {
        // Example: 6 cached with one deleted leaves 5, so the category reloads from the
        // repository; 5 leaving 4, or 7 leaving 6, just keeps the filtered list.
        return if (cachedTransactions.size > 5 && filteredCashedTransactions.size <= 5) {
            loadTransactionsByType(transactionCategory)
        } else {
            filteredCashedTransactions
        }
    }

    private fun updateTransactions(
        transactionCategory: RecentTransactionCategory,
        transactions: List<RecentTransaction>
    ) {
        // Replaces only the given category's list, leaving the other list and loading unchanged.
        uiState.update { currentState ->
            when (transactionCategory) {
                RecentTransactionCategory.CHARGE -> currentState.copy(
                    chargeTransactions = transactions
                )

                RecentTransactionCategory.INTERNET_PACKAGE -> currentState.copy(
                    internetPackageTransactions = transactions
                )
            }
        }
    }

    private fun sendEvent(event: app.dashboard.recent.RecentTransactionEffect) {
        // Runs on the scope's default dispatcher, not the injected one; it stays suspended until
        // the effect is collected, so each pending effect holds a coroutine.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }
    /**
     * Only TransactionDeleteConfirmed changes data; every other event just emits an effect for the
     * UI to act on.
     */
    fun onEvent(event: RecentTransactionEvent) {
        when (event) {
            is RecentTransactionEvent.TransactionClicked -> {
                sendEvent(app.dashboard.recent.RecentTransactionEffect.RepeatTransaction(event.transaction))
            }
            is RecentTransactionEvent.TransactionDeleteIconClicked -> {
                // The delete icon only emits a DeleteTransaction effect; the list and repository
                // change only once TransactionDeleteConfirmed arrives.
                sendEvent(
                    app.dashboard.recent.RecentTransactionEffect.DeleteTransaction(
                        event.id,
                        event.transactionCategory
                    )
                )
            }
            is RecentTransactionEvent.TransactionDeleteConfirmed -> {
                deleteTransaction(event.id, event.transactionCategory)
            }
            RecentTransactionEvent.ChargeTabClicked -> {
                sendEvent(app.dashboard.recent.RecentTransactionEffect.DismissEvent)
            }
            RecentTransactionEvent.InternetPackageTabClicked -> {
                sendEvent(app.dashboard.recent.RecentTransactionEffect.ShowErrorEvent)
            }
            RecentTransactionEvent.ViewAllClicked -> {
                sendEvent(app.dashboard.recent.RecentTransactionEffect.ShowEmptyEvent)
            }
        }
    }

    companion object
}
