/*
 * One-time outputs of the date filter: none, an error message, a request for a tagged date picker
 * with its current value, or the changed from/to range.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter

sealed class DateFilterEffect {

    object NoEffect : DateFilterEffect()

    data class ShowError(val message: String) : DateFilterEffect()

    data class ShowDatePicker(
        val tag: String,
        val selectedDate: Long?
    ) : DateFilterEffect()

    data class NotifyDateChanged(
        val fromDate: Long?,
        val toDate: Long?
    ) : DateFilterEffect()

}
