/*
 * Detects an ACTION_DOWN touch landing on the field's end compound drawable, marks the field to be
 * cleared and performs a click. Every path returns false, so the view still processes the touch
 * normally.
 */
package app.resources12

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ir.welvotra.android.core.currency.CurrencyEditText

class CurrencyTouchListener(private val editText: CurrencyEditText) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null || v == null) {
            return false
        }

        if (event.action != MotionEvent.ACTION_DOWN || editText.compoundDrawables.isEmpty()) {
            return false
        }

        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right drawable.
        val drawableEnd = editText.compoundDrawables[2]

        // Example: width 500, drawable 48 and paddingRight 16 make any x of 420 or more a hit.
        if (drawableEnd != null && event.x >= (v.width - drawableEnd.intrinsicWidth - v.paddingRight * 2)) {
            editText.setClearOnClick(true)
            editText.performClick()
            return false
        }

        return false
    }
}
