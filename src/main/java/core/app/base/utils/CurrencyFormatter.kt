package core.app.base.utils

/**
 * The older bus pages' amount formatting: an amount text with the app's digit grouping.
 */
object CurrencyFormatter {
    @JvmStatic
    fun format(value: String): String =
        ir.welvotra.android.core.currency.CurrencyFormatter.getInstance().formatAmountText(value) ?: value
}
