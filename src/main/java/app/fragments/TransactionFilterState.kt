/*
 * Holds one immutable snapshot of a transaction filter: item lists and display text for type,
 * status, payment way and time, an optional time range, and chip visibility flags, all empty,
 * false or null by default.
 */
package app.fragments

/**
 * As a data class, equals and copy cover every constructor field, so changing one value means
 * copying with that field replaced.
 */
data class TransactionFilterState(
    val title: String = "",
    val isLoading: Boolean = false,
    val showRemoveFilter: Boolean = false,
    val tranTypeItems: List<Any> = emptyList(),
    val tranStatusItems: List<Any> = emptyList(),
    val tranPaymentWayItems: List<Any> = emptyList(),
    val fromDateTime: Long? = null,
    val toDateTime: Long? = null,
    val tranTypeDisplayText: String = "",
    val tranStatusDisplayText: String = "",
    val tranPaymentWayDisplayText: String = "",
    val tranTimeDisplayText: String = "",
    val showTranTypeChip: Boolean = false,
    val showTranStatusChip: Boolean = false,
    val showTranPaymentWayChip: Boolean = false,
    val showTranTimeChip: Boolean = false
)
