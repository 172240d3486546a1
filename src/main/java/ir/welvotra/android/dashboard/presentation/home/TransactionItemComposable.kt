/*
 * Draws one recent transaction in a lazy list. It wraps the transaction's
 * showRecentTransactionItem in a Box with animateItem, so the item's appearance, removal and moves
 * are animated. Clicks and long presses on the id go to the callbacks, carrying that transaction
 * or its id.
 */
package ir.welvotra.android.dashboard.presentation.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.welvotra.android.dashboard.domain.model.RecentTransaction

class TransactionItemComposable(
    private val transactions: List<RecentTransaction>,
    private val onTransactionClick: (RecentTransaction) -> Unit,
    private val onTransactionIdLongClick: (uid: String) -> Unit,
    private val isMoneyVisible: Boolean,
    private val isTransactionStatusVisible: Boolean
) {

    /**
     * This is a LazyItemScope extension because animateItem exists only in that scope, so it must
     * be called from a lazy list item.
     */
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // index must lie within transactions, or the lookup throws.
        val transaction = transactions[index]
        Box(modifier = Modifier.animateItem()) {
            transaction.showRecentTransactionItem(
                transactionCallback = { onTransactionClick(transaction) },
                onTransactionIdLongClick = { onTransactionIdLongClick(transaction.id) },
                isMoneyVisible = isMoneyVisible,
                isTransactionStatusVisible = isTransactionStatusVisible
            )
        }
    }
}
