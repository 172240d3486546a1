package app.wallet3

import java.math.BigInteger

/**
 * Checks an Iranian IBAN (Sheba): "IR" and 24 digits (spaces allowed), valid when the ISO 13616
 * check holds: the country code and check digits moved to the end, letters as numbers (I = 18,
 * R = 27), the whole number mod 97 is 1. lookup returns the IBAN without spaces, upper case, or
 * null when it is not valid.
 */
object IbanValidator {

    private val NINETY_SEVEN = BigInteger.valueOf(97)

    @JvmStatic
    fun lookup(value: String): String? {
        val iban = value.filterNot { it == ' ' }.uppercase()
        if (iban.length != 26 || !iban.startsWith("IR") || !iban.substring(2).all { it in '0'..'9' }) return null
        val rearranged = iban.substring(4) + "1827" + iban.substring(2, 4)
        return if (BigInteger(rearranged).mod(NINETY_SEVEN).toInt() == 1) iban else null
    }
}
