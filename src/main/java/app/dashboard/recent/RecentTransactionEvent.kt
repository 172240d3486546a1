package app.dashboard.recent

import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ir.welvotra.android.dashboard.domain.model.RecentTransactionCategory

/**
 * RepeatOnLifecycleAction handles each case, and every case except DeleteTransaction closes the
 * sheet.
 */
sealed interface RecentTransactionEvent {
    object DismissEvent : RecentTransactionEvent
    object ShowErrorEvent : RecentTransactionEvent
    object ShowEmptyEvent : RecentTransactionEvent
    data class RepeatTransaction(val transaction: RecentTransaction) : RecentTransactionEvent
    data class DeleteTransaction(
        val id: Long,
        val transactionCategory: RecentTransactionCategory
    ) : RecentTransactionEvent
}
