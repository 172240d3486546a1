/*
 * Lists every user action the recent-transactions UI reports as one sealed type, so handlers can
 * match on it exhaustively.
 */
package app.dashboard.recent

import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ir.welvotra.android.dashboard.domain.model.RecentTransactionCategory

sealed interface RecentTransactionEvent {
    data class TransactionClicked(val transaction: RecentTransaction) : RecentTransactionEvent
    /**
     * Carries the id and category rather than the whole transaction. The confirmed variant below
     * has the same shape.
     */
    data class TransactionDeleteIconClicked(val id: Long, val transactionCategory: RecentTransactionCategory) : RecentTransactionEvent
    data class TransactionDeleteConfirmed(val id: Long, val transactionCategory: RecentTransactionCategory) : RecentTransactionEvent
    object ChargeTabClicked : RecentTransactionEvent
    object InternetPackageTabClicked : RecentTransactionEvent
    object ViewAllClicked : RecentTransactionEvent
}
