package op

/** The answer to a discount code on the summary: status (1 taken, 2 refused), the message to show and the code. */
data class DiscountStatus(val code: Int, val message: String, val discountCode: String)
