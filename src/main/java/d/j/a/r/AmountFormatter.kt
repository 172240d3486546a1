package d.j.a.r

import ir.welvotra.android.core.currency.CurrencyFormatter

/** The older trading pages' amount formatting. */
object AmountFormatter {
    /** A typed or computed amount grouped for display ("60000" → "60,000"); "" when it is no number. */
    @JvmStatic
    fun formatBalance(value: String?): String = CurrencyFormatter.getInstance().formatDigits(value) ?: ""
}
