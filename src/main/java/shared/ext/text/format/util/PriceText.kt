package shared.ext.text.format.util

import app.util2.toEnglishDigits
import ir.welvotra.android.core.currency.CurrencyFormatter

/**
 * An amount typed or stored as text, grouped for display ("10000" → "10,000"); null when the text
 * is no number.
 */
fun String.formatPrice(): String? = CurrencyFormatter.getInstance().formatDigits(normalizeDigits())

/**
 * The digits of an amount shown with grouping separators or Persian/Arabic digits, as ASCII
 * ("۱۰,۰۰۰" → "10000").
 */
fun String.normalizeDigits(): String? = toEnglishDigits().filter { it in '0'..'9' }
