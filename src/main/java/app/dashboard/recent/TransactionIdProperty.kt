/*
 * Shared key function returning a transaction's id, boxed as Any.
 */
package app.dashboard.recent

import ir.welvotra.android.dashboard.domain.model.RecentTransaction

internal object TransactionIdProperty : (RecentTransaction) -> Any {
    override fun invoke(p1: RecentTransaction) = p1.id
}
