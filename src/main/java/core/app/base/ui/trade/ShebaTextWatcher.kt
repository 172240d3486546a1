package core.app.base.ui.trade

import android.text.Editable
import android.text.TextWatcher
import a.a.b.a.a.ImageHelper
import com.cyvirel.app.mvp.trade.TradeSignUpEnterInfoFragment

/**
 * The sign-up page's Sheba field: the number keeps its "IR" prefix (typed digits after a lost
 * prefix get it back) and the field shows the logo of the bank the number names.
 */
class ShebaTextWatcher(private val fragment: TradeSignUpEnterInfoFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        if (text.isNotEmpty() && !text.startsWith(SHEBA_PREFIX)) {
            val digits = text.filter { it.isDigit() }
            s.replace(0, s.length, SHEBA_PREFIX + digits)
            return
        }
        fragment.etSheba.setRightImage(ImageHelper.getShebaBankIcon(text))
    }

    companion object {
        const val SHEBA_PREFIX = "IR"
    }
}
