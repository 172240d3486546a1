package app.wallet3

/**
 * Checks a bank card number: 16 digits (spaces and dashes allowed between them) passing the Luhn
 * check. lookup returns the bare digits, or null when the number is not a valid card number.
 */
object CardValidator {

    @JvmStatic
    fun lookup(value: String): String? {
        val digits = value.filterNot { it == ' ' || it == '-' }
        if (digits.length != 16 || !digits.all { it in '0'..'9' }) return null
        // Luhn: from the right, every second digit is doubled (minus 9 above 9); the sum ends in 0.
        var sum = 0
        for (i in digits.indices) {
            var d = digits[digits.length - 1 - i] - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return if (sum % 10 == 0) digits else null
    }
}
