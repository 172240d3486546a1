package app.emv

import java.nio.charset.Charset

/**
 * Checks a name for the card's EMV application label, which the card carries in ISO 8859-6
 * (Latin and Arabic): a text passes when it is not blank and every character can be written in
 * that character set.
 */
class ArabicTextValidator {

    private val charset: Charset = Charset.forName("ISO-8859-6")

    fun isValidText(text: String): Boolean = text.isNotBlank() && charset.newEncoder().canEncode(text)
}
