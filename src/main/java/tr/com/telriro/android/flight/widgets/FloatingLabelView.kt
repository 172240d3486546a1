package tr.com.telriro.android.flight.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A form field shown as a small title over its value (a picked date, a gender), which the page
 * opens its picker from.
 */
class FloatingLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val valueView = TextView(context)

    init {
        orientation = VERTICAL
        isClickable = true
        titleView.textSize = 12f
        valueView.textSize = 16f
        addView(titleView)
        addView(valueView)
    }

    fun setTitleAndValue(title: String, value: String) {
        titleView.text = title
        valueView.text = value
    }

    val value: String get() = valueView.text.toString()
}
