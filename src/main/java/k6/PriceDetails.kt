package k6

/**
 * The prices of a ticket once a discount code is granted: what the ticket costs, what the code
 * takes off, what is left to pay, and the server's words about the discount.
 */
class PriceDetails(
    private val ticketAmount: Long,
    private val discountAmount: Long,
    private val totalAmount: Long,
    private val discountDescription: String?
) {
    fun ticketAmount(): Long = ticketAmount
    fun discountAmount(): Long = discountAmount
    fun totalAmount(): Long = totalAmount
    fun discountDescription(): String? = discountDescription
}
