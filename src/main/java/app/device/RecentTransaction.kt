/*
 * Holds the display data for one recent transaction entry.
 */
package app.device

data class RecentTransaction(
    val requestProfileId: Long,
    val title: String,
    val number: String,
    val amount: String,
    val icon: Int,
    val iconUrl: String?,
    val opCode: Int
)
