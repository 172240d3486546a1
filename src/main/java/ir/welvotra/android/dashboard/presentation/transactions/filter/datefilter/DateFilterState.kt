/*
 * Immutable state for a date filter: a title, the range as display text and as nullable Longs,
 * plus a loading flag.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter

data class DateFilterState(
    val title:String = "",
    val fromDate : String = "",
    val toDate : String = "",
    val fromDateInLong : Long? = null,
    val toDateInLong : Long? = null,
    val isLoading : Boolean = false
)
