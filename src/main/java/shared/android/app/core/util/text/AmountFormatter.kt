package shared.android.app.core.util.text

import ir.welvotra.android.core.currency.CurrencyFormatter

/** The other flavour's amount text formatting for labels (the flight summary's pay button). */
object AmountFormatter {
    /**
     * An amount's text as the app shows it: read back with the app's currency settings and written
     * again (its grouping, Western digits); text that is no amount is shown as it is.
     */
    @JvmStatic
    fun format(amount: String): String {
        val formatter = CurrencyFormatter.getInstance()
        val text = formatter.toWesternDigits(amount)
        return formatter.parse(text)?.let { formatter.format(it) } ?: text
    }
}
