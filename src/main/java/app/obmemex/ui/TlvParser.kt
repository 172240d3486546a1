/*
 * Scans a text payload made of fields that each have a two-character id, a two-digit decimal
 * length and a value of that length. It returns the value of the first field with id "54" as a
 * whole number. A blank payload, a missing or empty field, or a value that cannot be parsed gives
 * null. Any exception is logged together with the payload and also gives null.
 */
package app.obmemex.ui

import app.lifecycle.Logger2
import java.math.BigDecimal
import java.math.BigInteger

object TlvParser {

    fun parseAmount(cardSerial: String?): Long? {
        try {
            if (cardSerial.isNullOrBlank()) return null
            val data = cardSerial.trim()
            val dataLength = data.length
            var index = 0
            // Each step needs at least four characters for the id and the length. For example,
            // "0102AB5406150.50" skips field "01" with value "AB", then reads "150.50" under id
            // "54" and returns 15050.
            while (index + 4 <= dataLength) {
                val id = data.substring(index, index + 2)
                val length = data.substring(index + 2, index + 4).toIntOrNull()
                if (length == null) {
                    // Length field is not a number: step past the two id characters only
                    index += 2
                    continue
                }
                val valueStart = index + 4
                val valueEnd = valueStart + length
                // If a value runs past the end of the data, the scan stops and the method returns
                // null.
                if (valueEnd > dataLength) break

                val value = data.substring(valueStart, valueEnd)
                if (id == "54") {
                    val amount = value.trim()
                    if (amount.isEmpty()) return null
                    return amount.toLongOrNull() ?: parseWholeNumber(amount)
                }
                index = valueEnd
            }
            return null
        } catch (exception: Exception) {
            Logger2.debug(
                "scannerTest",
                "tlv payload: $cardSerial"
            )
            return null
        }
    }

    // Drops the decimal point and keeps all digits, if the result fits in a Long
    fun parseWholeNumber(value: String): Long? {
        return try {
            val decimal = BigDecimal(value)
            // Shifting the point by the scale turns "12.50" into 1250. A zero or negative scale,
            // as in "1E+3", is left as it is and becomes 1000.
            val amount = if (decimal.scale() > 0) {
                decimal.movePointRight(decimal.scale())
            } else {
                decimal
            }.toBigInteger()

            // toLong keeps only the low 64 bits, so the round-trip comparison returns null for
            // amounts that do not fit in a Long.
            amount.toLong().takeIf { BigInteger.valueOf(it) == amount }
        } catch (_: Exception) {
            null
        }
    }
}
