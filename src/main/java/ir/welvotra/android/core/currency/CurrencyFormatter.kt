/*
 * Turns amounts held as a Long in minor units into locale text, and parses that text back.
 * Language, country, separators and fraction count come from a settings provider. Each instance
 * reads them once in its constructor, then keeps the locale, symbols and fraction count for format
 * and parse. Output digits in the Arabic-Indic and Persian ranges become ASCII digits.
 */
package ir.welvotra.android.core.currency

import app.DatabaseSpec
import app.context.AppContextHolder
import app.locator.ServiceLocator
import app.database.settings.RegionConfig
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class CurrencyFormatter private constructor() {

    private val config: RegionConfig
    private val locale: Locale
    private val symbols: DecimalFormatSymbols
    private val fractionDigits: Int

    init {
        val context = AppContextHolder.context ?: throw IllegalStateException("Context must not be null.")
        config = ServiceLocator.get(context, CurrencySettingsProvider::class.java).getSettings().settings
        locale = Locale(config.language, config.country)
        symbols = DecimalFormatSymbols.getInstance(locale)
        // A configured fraction count wins; without one, the locale currency's default is used.
        fractionDigits = config.currency.fractionCount ?: symbols.currency.defaultFractionDigits
        // The overrides are written into the shared symbols, so format, parse and the separator
        // getters all agree.
        config.currency.groupingSeparator?.let { symbols.groupingSeparator = it }
        config.currency.decimalSeparator?.let { symbols.decimalSeparator = it }
    }

    internal fun getGroupingSeparator(): Char {
        return symbols.groupingSeparator
    }

    internal fun getDecimalSeparator(): Char {
        return symbols.decimalSeparator
    }

    internal fun getFractionDigits(): Int{
        return fractionDigits
    }

    companion object {

        /**
         * Builds a new formatter on every call, so each caller re-reads the current settings. It
         * throws IllegalStateException when no context is held.
         */
        @JvmStatic
        fun getInstance(): CurrencyFormatter {
            return CurrencyFormatter()
        }

        // The names the amount screens use for the same formatter.
        @JvmStatic
        fun instance(): CurrencyFormatter = getInstance()

        @JvmStatic
        fun get(): CurrencyFormatter = getInstance()

        @JvmStatic
        val formatter: CurrencyFormatter
            get() = getInstance()

    }

    /**
     * The Long is an unscaled value with fractionDigits decimals: 123456 with 2 digits is 1234.56,
     * shown as "1,234.56" in an English locale. A null value or any formatting error gives null.
     */
    fun format(value: Long?): String? {
        value ?: return null
        return try {
            val dec = BigDecimal.valueOf(value, fractionDigits)
            val df = NumberFormat.getInstance(locale) as DecimalFormat
            df.isParseBigDecimal = true
            df.decimalFormatSymbols = symbols
            toWesternDigits(df.format(dec))
        } catch (e: Exception) {
            null
        }
    }

    fun formatAmount(value: Long?): String? = format(value)

    fun formatAmountText(value: String?): String? = formatDigits(value)

    fun formatDigits(value: String?): String? {
        value ?: return null
        return try {
            format(value.toLong())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only the two digit ranges are shifted by their distance to '0', so U+06F5 becomes '5'. Every
     * other character is copied as is, so the length never changes.
     */
    fun toWesternDigits(input: String): String {
        val result = CharArray(input.length)
        for (i in input.indices) {
            var ch = input[i].code
            when {
                ch in 0x0660..0x0669 -> { // Arabic-Indic
                    ch -= 0x0660 - 0x0030
                }
                ch in 0x06F0..0x06F9 -> { // Extended Arabic-Indic/Persian
                    ch -= 0x06F0 - 0x0030
                }
            }
            result[i] = ch.toChar()
        }
        return String(result)
    }

    /**
     * Reverses format: "1,234.56" parses to 1234.56, and scaling by 10^2 gives 123456; any
     * fraction beyond fractionDigits is cut by toLong. Unparseable text gives null.
     */
    fun parse(value: String?): Long? {
        value ?: return null
        return try {
            val df = NumberFormat.getInstance(locale) as DecimalFormat
            df.isParseBigDecimal = true
            df.decimalFormatSymbols = symbols
            val bd = df.parse(value) as BigDecimal
            bd.scaleByPowerOfTen(fractionDigits).toLong()
        } catch (e: Exception) {
            null
        }
    }

    interface CurrencySettingsProvider {
        fun getSettings(): DatabaseSpec
    }

}
