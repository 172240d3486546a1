package app.barcode

import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import app.util2.toEnglishDigits

/**
 * Number input in any of the digit sets a Persian keyboard types (Persian, Arabic-Indic, Latin),
 * read back with Latin digits.
 */
object NumberNormalizer {

    private const val ACCEPTED_DIGITS = "0123456789۰۱۲۳۴۵۶۷۸۹٠١٢٣٤٥٦٧٨٩"

    /** The text with every Persian or Arabic-Indic digit turned into its Latin digit; null gives "". */
    @JvmStatic
    fun normalize(text: String?): String = text?.toEnglishDigits() ?: ""

    @JvmStatic
    fun replacePersianNumber(text: String?): String = normalize(text)

    /** Accepts digits of all three sets and nothing else. */
    @JvmStatic
    fun getKeyListener(): KeyListener = DigitsKeyListener.getInstance(ACCEPTED_DIGITS)
}
