package gh

import ir.welvotra.android.core.currency.CurrencyFormatter

/** Amounts shown on the older pages, grouped as the app's currency settings say. */
object NumberFormatter {
    fun format(amount: String?): String = CurrencyFormatter.getInstance().formatAmountText(amount) ?: amount.orEmpty()
}
