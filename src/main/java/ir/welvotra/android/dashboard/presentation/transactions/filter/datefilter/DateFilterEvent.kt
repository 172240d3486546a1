package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter

sealed class DateFilterEvent {

    /**
     * Sets the sheet title and starting dates. A null date means that end is unset, the same state
     * that clearing its field produces.
     */
    data class Initialize(val title: String, val fromDate: Long?, val toDate: Long?) :
        DateFilterEvent()

    /**
     * User choose [dateInLong] to be a filter Date
     */
    data class FromDateSelected(val dateInLong: Long?) : DateFilterEvent()

    /**
     * User choose [dateInLong] to be a filter Date
     */
    data class ToDateSelected(val dateInLong: Long?) : DateFilterEvent()

    /**
     * User clicked on date item
     */
    object FromDateClicked : DateFilterEvent()

    /**
     * User clicked on date item
     */
    object ToDateClicked : DateFilterEvent()

    /**
     * User clicked the close button
     */
    object DismissClicked : DateFilterEvent()

}
