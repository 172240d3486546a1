package core.app.base.ui.trade

import android.view.View
import android.widget.EditText
import com.cyvirel.app.mvp.trade.TradeSignUpEnterInfoFragment

/**
 * The sign-up page's Sheba field: focused while empty it starts with "IR" (the caret after it);
 * left with only "IR" it is emptied again.
 */
class ShebaFocusChangeListener(private val fragment: TradeSignUpEnterInfoFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val field = fragment.etSheba
        val text = field.text?.toString() ?: ""
        if (hasFocus && text.isEmpty()) {
            field.text = ShebaTextWatcher.SHEBA_PREFIX
            (field.innerInput as? EditText)?.setSelection(ShebaTextWatcher.SHEBA_PREFIX.length)
        } else if (!hasFocus && text == ShebaTextWatcher.SHEBA_PREFIX) {
            field.text = ""
        }
    }
}
