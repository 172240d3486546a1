package recent

/**
 * One recent top-up as the recent list shows it: its request id, title (charge type), subtitle
 * (number or operator), formatted amount, report status icon and message, the request's opcode, and
 * whether it was a "wonderful" charge.
 */
data class RecentChargeItem(
    val id: Long,
    val title: String,
    val subtitle: String,
    val amount: String,
    val status: Int,
    val statusMessage: String?,
    val profileOpcode: Int,
    val isWonderfulPin: Boolean
)
