/*
 * Draws one row of the recent-transactions list by index. It wraps the sheet's item composable and
 * turns its clicks into events passed to onEvent.
 */
package app.dashboard.recent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.ui.compose.BottomAnimation
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ui.theme.dimens
import ui.theme.itemHeight

class LazyItemsRenderer(
    private val items: List<RecentTransaction>,
    private val hasSelection: Boolean,
    private val selectedId: Long?,
    private val sheet: RecentTransactionsBottomSheet,
    private val onEvent: (RecentTransactionEvent) -> Unit,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The drop-down shows only on the row whose id equals selectedId, and only while
        // hasSelection is true. A null selectedId matches no row, because item.id is a non-null
        // Long.
        val showDropDown = hasSelection && item.id == selectedId
        BottomAnimation(showDropDown) {
            // A row click sends the whole transaction, while the delete icon sends only the
            // transaction's id and category.
            sheet.RecentTransactionSheetItem(
                transaction = item,
                itemMinHeight = MaterialTheme.dimens.itemHeight,
                onClick = { onEvent(RecentTransactionEvent.TransactionClicked(item)) },
                onDeleteTransaction = {
                    onEvent(
                        RecentTransactionEvent.TransactionDeleteIconClicked(
                            item.id,
                            item.category
                        )
                    )
                })
        }
    }
}
