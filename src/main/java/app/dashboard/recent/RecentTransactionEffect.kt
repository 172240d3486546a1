package app.dashboard.recent

import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ir.welvotra.android.dashboard.domain.model.RecentTransactionCategory

/**
 * RepeatOnLifecycleAction handles each case, and every case except DeleteTransaction closes the
 * sheet.
 */
sealed interface RecentTransactionEffect {
    object DismissEvent : RecentTransactionEffect
    object ShowErrorEvent : RecentTransactionEffect
    object ShowEmptyEvent : RecentTransactionEffect
    data class RepeatTransaction(val transaction: RecentTransaction) : RecentTransactionEffect
    data class DeleteTransaction(
        val id: Long,
        val transactionCategory: RecentTransactionCategory
    ) : RecentTransactionEffect
}
