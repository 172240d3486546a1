/*
 * Describes the transaction screen as one value whose defaults give an idle screen with no
 * transactions, filters, messages or selection; changes are normally made by copying.
 */
package app.dashboard

import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TranTimeFilterData
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TransactionFilterModel

data class TransactionState(
    val transactions: List<Transaction> = emptyList(),
    val isLoading: Boolean = false,
    val isSwipeDownViewVisible : Boolean = false,
    val filterCount: Int = 0,
    val filterModel: TransactionFilterModel = TransactionFilterModel(ArrayList() ,ArrayList() ,ArrayList() ,TranTimeFilterData(null, null)),
    val alertMessage : String? = null,
    val toastMessage : String? = null,
    val selectedTransaction : Transaction? = null,
     var pendingScrollIndex: Int? = null
)
