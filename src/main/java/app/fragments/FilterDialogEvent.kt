/*
 * Sealed set of inputs for the transaction filter dialog: an initialization carrying a filter
 * model, and then, for each category (time, status, type, payment way), a chip removal and a
 * click, plus results returned from the date and checkbox filters and the show-result and back
 * clicks.
 */
package app.fragments

import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TransactionFilterModel

sealed class FilterDialogEvent {
    data class Initialize(val filterModel: TransactionFilterModel) : FilterDialogEvent()
    data object RemoveFilterClicked : FilterDialogEvent()

    data object TranTimeChipRemoved : FilterDialogEvent()
    /**
     * Removal events carry untyped lists (List<*>), so any handler must check or cast the element
     * type itself.
     */
    data class TranStatusChipRemoved(val items: List<*>) : FilterDialogEvent()
    data class TranTypeChipRemoved(val items: List<*>) : FilterDialogEvent()
    data class TranPaymentWayChipRemoved(val items: List<*>) : FilterDialogEvent()

    data object TranTimeClicked : FilterDialogEvent()
    data object TranStatusClicked : FilterDialogEvent()
    data object TranTypeClicked : FilterDialogEvent()
    data object TranPaymentWayClicked : FilterDialogEvent()

    data object ShowResultClicked : FilterDialogEvent()

    // Results of the date and checkbox filters
    data class DateFilterResult(val fromDate: Long?, val toDate: Long?) : FilterDialogEvent()
    /**
     * The tag tells which checkbox filter produced the result, like the tag in
     * FilterDialogEffect.ShowCheckBoxFilter; the checked entries arrive as Int values.
     */
    data class CheckBoxFilterResult(val tag: String, val checkedList: ArrayList<Int>) : FilterDialogEvent()

    data object BackClicked : FilterDialogEvent()
}
