/*
 * Reads and deletes recent transactions through the repository held by
 * PaymentDestination.INSTANCE. Repository calls run on the injected dispatcher, and their results
 * are then written into a MutableStateFlow<HomeUiState> that the caller passes in. The class keeps
 * no state of its own, so each method needs the flow it should update. Click tracking sends each
 * transaction subtype to its own analytics event.
 */
package ads.banner

import app.dashboard6.HomeUiState
import app.holder.ItemRepository
import app.holder.PaymentDestination
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads and removes the user's recent transactions via [ItemRepository].
 * Tracks click events for analytics.
 */
class RecentTransactionsViewModel(
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * The fetched list replaces recentTransactions as a whole, so an empty result clears whatever
     * was shown before.
     */
    suspend fun loadRecentTransactions(state: MutableStateFlow<HomeUiState>) {
        val items = withContext(dispatcher) {
            @Suppress("UNCHECKED_CAST")
            ((PaymentDestination.INSTANCE.value as ItemRepository).getItems(5) as List<RecentTransaction>)
        }
        // The update runs after withContext returns, so it is back on the caller's context rather
        // than the dispatcher.
        state.update { it.copy(recentTransactions = items) }
    }

    suspend fun removeRecentTransaction(transactionId: Long, state: MutableStateFlow<HomeUiState>) {
        withContext(dispatcher) {
            (PaymentDestination.INSTANCE.value as ItemRepository).removeItem(transactionId)
        }
        // Filtering happens only after removeItem returns without throwing, so a failed removal
        // leaves the state unchanged; every entry with a matching id is dropped, e.g. removing 7
        // from ids [3, 7, 9] leaves [3, 9].
        state.update { current ->
            current.copy(recentTransactions = current.recentTransactions.filter { it.id != transactionId })
        }
    }

    fun trackTransactionClick(transaction: RecentTransaction) {
        // InternetPackage clicks send volume, duration and package-type fields to the
        // recharge-packages event, while Charge clicks send only the charge type and operator to
        // the charge-packages event.
        when (transaction) {
            is RecentTransaction.InternetPackage ->
                DashboardAnalytics.trackMobileRechargePackages(
                    transaction.amount, transaction.isUserMobile,
                    transaction.mobileOperatorCode, transaction.simId,
                    transaction.durationMessage, transaction.durationMessageEn,
                    transaction.packageTypeMessage, transaction.packageTypeMessageEn,
                    transaction.volume, transaction.volumeUnit,
                )
            is RecentTransaction.Charge ->
                DashboardAnalytics.trackMobileChargePackages(
                    transaction.amount, transaction.isUserMobile,
                    transaction.chargeType, transaction.mobileOperatorCode,
                )
        }
    }
}
