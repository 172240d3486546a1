/*
 * Holds the recent-transactions view state: charge and internet-package lists, plus a loading
 * flag.
 */
package app.dashboard.recent

import ir.welvotra.android.dashboard.domain.model.RecentTransaction

data class RecentTransactionsUiState(
    val chargeTransactions: List<RecentTransaction> = emptyList(),
    val internetPackageTransactions: List<RecentTransaction> = emptyList(),
    val loading: Boolean = false,
)
