/*
 * Formats amounts through a freshly fetched CurrencyFormatter and appends a postfix, such as the
 * localized rial label, after one space.
 */
package ir.welvotra.android.core.currency

import android.content.Context
import app.resources12.StringResources

object CurrencyUtils {

    @JvmStatic
    fun formatRial(context: Context, value: Long?): String? {
        val formattedCurrency = context.getString(StringResources.ap_general_currency_rial)
        return formatWithPostfix(formattedCurrency, value)
    }

    @JvmStatic
    fun formatRialText(context: Context, value: String?): String? {
        val formattedCurrency = context.getString(StringResources.ap_general_currency_rial)
        return formatTextWithPostfix(formattedCurrency, value)
    }

    @JvmStatic
    fun formatNumber(value: String?): String? {
        val formatter = CurrencyFormatter.getInstance()
        return formatter.formatDigits(value)
    }

    @JvmStatic
    fun formatWithPostfix(postFix: String, value: Long?): String? {
        val formatter = CurrencyFormatter.getInstance()
        val formattedCurrency = formatter.format(value) ?: return null
        return "$formattedCurrency $postFix"
    }

    @JvmStatic
    fun formatTextWithPostfix(postFix: String, value: String?): String? {
        val formatter = CurrencyFormatter.getInstance()
        val formattedCurrency = formatter.formatDigits(value) ?: return null
        return "$formattedCurrency $postFix"
    }
}
