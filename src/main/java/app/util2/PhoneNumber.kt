/*
 * Checks a phone number against configured country and operator codes with a bounded subscriber
 * digit count. For each country–operator pair it picks an international or a local regex,
 * depending on whether the number starts with that country prefix.
 */
package app.util2

import app.database.settings.AreaCodeConfig
import java.util.regex.Pattern

fun startsWithCountryCode(phoneNumber: String, countryCode: String): Boolean {
    // regex to test the phone number starts with +country or 00country
    val patternString = "^((\\+$countryCode)|(00$countryCode))"
    val pattern = Pattern.compile(patternString)
    // Because of the ^ anchor, find() checks only the start of the number.
    return pattern.matcher(phoneNumber).find()
}

fun String.isValidPhoneNumber(code: AreaCodeConfig): Boolean {
    // A null or empty code list rejects every number.
    if (code.codes.isNullOrEmpty()) return false

    val phoneNumber: String = this.stripNonLatin()

    // With min 7 and max 7 this gives (\d{7}); with min 7 and max 8 it gives (\d{7,8}).
    val digitsPart = if (code.min == code.max) {
        "(\\d{${code.max}})"
    } else {
        "(\\d{${code.min},${code.max}})"
    }

    code.codes?.forEach { (countries, operators) ->
        countries.forEach { countryCode ->
            operators.forEach { operatorCode ->
                // determine which pattern to build based on whether the number contains the country code
                val isCountryCodeIncluded = startsWithCountryCode(phoneNumber, countryCode)
                val patternToCheck = if (isCountryCodeIncluded) {
                    buildInternationalPattern(digitsPart, countryCode, operatorCode)
                } else {
                    buildLocalPattern(digitsPart, operatorCode)
                }

                if (Pattern.compile(patternToCheck).matcher(phoneNumber).matches()) {
                    return true
                }
            }
        }
    }
    return false
}

fun buildLocalPattern(digitsPart: String, operatorCode: String): String {
    // With operator 912 and seven digits, both 09121234567 and 9121234567 match.
    return "^((0$operatorCode)|($operatorCode))$digitsPart$"
}

fun buildInternationalPattern(digitsPart: String, countryCode: String, operatorCode: String): String {
    // With country 98, the number must begin +98 or 0098, followed directly by the operator with
    // no leading 0.
    return "^((\\+$countryCode)|(00$countryCode))($operatorCode)$digitsPart$"
}

// remove emoji and other non-latin characters
fun String.stripNonLatin(): String = this.replace(Regex("[^\\x00-\\xFF]"), "")
