package app.card

/**
 * Tells a transfer destination's mobile number from a card number, and shows a card number in
 * groups of four.
 */
object CardNumberUtils {

    /**
     * A mobile number here is 11 digits starting with "09", e.g. "09121234567".
     */
    @JvmStatic
    fun isMobileNumber(value: String): Boolean =
        value.length == 11 && value.startsWith("09") && value.all { it.isDigit() }

    /**
     * "6037991122334455" becomes "6037-9911-2233-4455"; anything but digits is dropped first.
     */
    @JvmStatic
    fun formatCardNumber(cardNumber: String): String =
        cardNumber.filter { it.isDigit() }.chunked(4).joinToString("-")
}
