/*
 * Renders one transaction row in a lazy list: the fragment draws the item at the given index, and
 * its options and repeat clicks become TransactionAction values sent to onAction.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.dashboard.Transaction

internal class TransactionItemContent(
    private val items: List<Transaction>,
    private val fragment: TransactionsFragment,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val onAction: (TransactionAction) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val transaction = items[index]
        // enabled and selected come from the constructor, so every row rendered by one instance
        // gets the same values.
        fragment.showTransactionItem(
            item = transaction,
            enabled = enabled,
            selected = selected,
            onOptionClick = { onAction(TransactionAction.OptionsClick(it)) },
            onRepeat = { onAction(TransactionAction.InquiryTransaction(it)) },
            index = index,
        )
    }
}
