package a.a.b.a.a

import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import app.base.isPersian
import app.util2.orDefault
import com.cyvirel.app.App
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.appayment.core.model.Bank
import shared.ext.text.format.util.normalizeDigits
import util.toPersianDigits

/**
 * The older trading pages' text helpers, joined to the app's formatters: emptiness, grouped
 * amounts, typed digits back to ASCII, and digits in the app's language.
 */
object ImageHelper {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun valueOrDefault(value: String?, default: String): String = orDefault(value, default)

    /** "10000" → "10,000" (null when the text is no number). */
    @JvmStatic
    fun formatNumber(value: String?): String? = CurrencyUtils.formatNumber(value)

    @JvmStatic
    fun formatBalance(value: Long): String? = CurrencyFormatter.getInstance().format(value)

    /** "۱۰,۰۰۰" → "10000". */
    @JvmStatic
    fun normalizeDigits(text: CharSequence?): String = text?.toString()?.normalizeDigits() ?: ""

    /** The digits in the app's language: Persian digits when the app speaks Persian. */
    @JvmStatic
    fun localizeDigits(text: String): String = if (App.lang().isPersian()) text.toPersianDigits() else text

    @JvmStatic
    fun textOrDefault(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text

    /** Offers the given entries under an auto-complete input (none when null) and reports a pick. */
    @JvmStatic
    fun setupAutoComplete(input: TextView, entries: List<String>?, listener: AdapterView.OnItemClickListener?) {
        if (input !is AutoCompleteTextView) return
        input.threshold = 1
        input.setAdapter(ArrayAdapter(input.context, android.R.layout.simple_dropdown_item_1line, entries ?: emptyList()))
        input.onItemClickListener = listener
    }

    /** The logo of the bank a Sheba (IBAN "IR" + 24 digits) names by its bank code (digits 5-7); 0 when none. */
    @JvmStatic
    fun getShebaBankIcon(sheba: String?): Int {
        val digits = sheba?.filterNot { it == ' ' }?.uppercase() ?: return 0
        if (digits.length < 7) return 0
        return (SHEBA_BANKS[digits.substring(4, 7)] ?: Bank.UNDEFINED).bankLogoResource
    }

    private val SHEBA_BANKS = mapOf(
        "010" to Bank.CENTRAL, "011" to Bank.SANAT_MADAN, "012" to Bank.MELLAT, "013" to Bank.REFAH,
        "014" to Bank.MASKAN, "015" to Bank.SEPAH, "016" to Bank.KESHAVARZI, "017" to Bank.MELLI,
        "018" to Bank.TEJARAT, "019" to Bank.SADERAT, "020" to Bank.TOSEE_SADERAT, "021" to Bank.POST_BANK,
        "022" to Bank.TOSEE_TAAVON, "053" to Bank.KARAFARIN, "054" to Bank.PARSIAN, "055" to Bank.EGHTESAD_NOVIN,
        "056" to Bank.SAMAN, "057" to Bank.PASARGAD, "058" to Bank.SARMAYE, "059" to Bank.SINA,
        "060" to Bank.MEHR_IRAN, "061" to Bank.SHAHR, "062" to Bank.AYANDE, "063" to Bank.ANSAR,
        "064" to Bank.GARDESHGARI, "065" to Bank.HEKMAT_IRANIAN, "066" to Bank.DAY, "069" to Bank.IRAN_ZAMIN,
        "070" to Bank.RESALAT, "078" to Bank.KHAVARMIANE
    )
}
