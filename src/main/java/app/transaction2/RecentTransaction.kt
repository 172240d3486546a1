/*
 * Holds one transaction's fields in an immutable data class, so instances compare, hash and copy
 * by value; amount and number are kept as text.
 */
package app.transaction2

data class RecentTransaction(
    val requestProfileId: Long,
    val title: String,
    val number: String,
    val amount: String,
    val icon: Int,
    val iconUrl: String?,
    val opCode: Int,
    val isWonderful: Boolean,
)
