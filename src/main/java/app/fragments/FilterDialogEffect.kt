package app.fragments

import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TransactionFilterModel

/**
 * One-time effects of the filter dialog
 */
sealed class FilterDialogEffect {
    /** Notifies that the filter has changed */
    data class NotifyFilterChanged(
        val filterModel: TransactionFilterModel,
    ) : FilterDialogEffect()

    /** Shows the date filter */
    data class ShowDateFilter(
        val fromDate: Long?,
        val toDate: Long?,
    ) : FilterDialogEffect()

    /** Shows the checkbox filter */
    data class ShowCheckBoxFilter(
        val tag: String,
        val title: String,
        val items: ArrayList<*>,
    ) : FilterDialogEffect()

    /** Dismiss the dialog */
    data object Dismiss : FilterDialogEffect()
}
