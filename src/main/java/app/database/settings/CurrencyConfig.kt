/*
 * Currency formatting settings; every field is nullable and defaults to null.
 */
package app.database.settings

data class CurrencyConfig(
    val symbol: String? = null,
    val groupingSeparator: Char? = null,
    val decimalSeparator: Char? = null,
    val fractionCount: Int? = null
)
