package core.common.app.mvp.trade

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.view.View
import com.cyvirel.app.mvp.trade.TradeMyAccountReceiveMoneyDateFragment
import shared.ext.text.format.util.formatPrice
import shared.ext.text.format.util.normalizeDigits

/**
 * Regroups the typed amount ("10000" → "10,000") and keeps the cursor where the page's
 * computeCursorPosition puts it.
 */
class PriceTextWatcher(private val fragment: TradeMyAccountReceiveMoneyDateFragment) : TextWatcher {
    private var before: String? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        before = s?.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val typed = s?.toString() ?: return
        val regrouped = typed.formatPrice() ?: ""
        if (typed == regrouped) {
            fragment.formattedPrice = regrouped
            return
        }
        val input = fragment.view?.findViewById<View>(com.dorlerio.aspardproject.app.R.id.et_trade_my_account_receive_money_date)
        val field = (input as? com.cyvirel.app.views.widgets.edittext.ApLabelEditText)?.innerInput as? EditText
        val cursor = field?.selectionStart ?: typed.length
        fragment.setPriceText(typed.normalizeDigits())
        val shown = fragment.formattedPrice ?: ""
        field ?: return
        field.setSelection(fragment.computeCursorPosition(cursor, before, shown).coerceIn(0, field.text.length))
    }
}
