/*
 * Wraps one AppCompatButton, inflated from a layout, inside a ConstraintLayout and forwards text,
 * enabled, clickable, typeface and click handling to it. At construction it reads android:text,
 * enabled, textSize and textAllCaps from XML once and applies them to the inner button. The text
 * property mirrors the last value passed to setText, which also becomes the content description.
 * The enabled and clickable getters report the inner button's state, not the container's.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlerio.aspardproject.app.R.styleable as AttrIds2
import app.resources14.LayoutIds
import app.resources14.ResourceIds

@StabilityInferred(parameters = 0)
class APStickyBottomButton(
    context: Context,
    attr: AttributeSet?
) : ConstraintLayout(context, attr) {

    /**
     * findViewById can return null, so every use is a safe call.
     */
    private var button: AppCompatButton? = null
    var text: String? = null
        private set

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.ap_sticky_bottom_button, this, true)
        button = view.findViewById(ResourceIds.btn_action)

        setStyledAttributes(attr)
    }

    fun setText(value: String?) {
        // A null value shows empty text on the button, but the text property and content
        // description stay null.
        button?.setText(value ?: "")
        button?.contentDescription = value
        text = value
    }

    fun setText(resId: Int) {
        setText(context?.getString(resId))
    }

    fun setText(text: CharSequence?) {
        this.setText(text?.toString())
    }

    private fun setStyledAttributes(attr: AttributeSet?) {

        // attr is null when the view is built from code. In that case no attributes are applied
        // and the button keeps its layout defaults.
        attr?.run {

            val typedArray = context.obtainStyledAttributes(
                attr,
                AttrIds2.APStickyBottomButton,
                0, 0
            )

            val text = typedArray.getString(AttrIds2.APStickyBottomButton_android_text)
            // When attributes are given but android:enabled is absent, the default of false leaves
            // the button disabled.
            val isEnabled = typedArray.getBoolean(AttrIds2.APStickyBottomButton_android_enabled, false)
            // The default of 0 means no size was given. Only a positive pixel size replaces the
            // layout's text size.
            val textSize = typedArray.getDimensionPixelSize(AttrIds2.APStickyBottomButton_android_textSize, 0)
            val isAllCaps = typedArray.getBoolean(AttrIds2.APStickyBottomButton_android_textAllCaps, false)

            // Release the TypedArray so that it can be reused.
            typedArray.recycle()

            if (text != null) {
                setText(text)
            }

            if (textSize > 0) {
                button?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }

            button?.isEnabled = isEnabled
            button?.isAllCaps = isAllCaps
        }
    }

    override fun isClickable(): Boolean {
        return button?.isClickable ?: false
    }

    override fun isEnabled(): Boolean {
        // A missing inner button reports false.
        return button?.isEnabled ?: false
    }

    override fun setClickable(clickable: Boolean) {
        button?.isClickable = clickable
        // Both the inner button and the container are updated, so the container's own flag matches
        // what isClickable returns.
        super.setClickable(clickable)
    }

    override fun setEnabled(enabled: Boolean) {
        button?.isEnabled = enabled
        super.setEnabled(enabled)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The inner button receives the tap, but the listener is called with this wrapper as its
        // view. The container itself gets no listener.
        button?.setOnClickListener { invokeClickListener(l, this, it) }
    }

    fun setTypeface(typeFace: Typeface) {
        button?.typeface = typeFace
    }

    companion object {

        @JvmStatic
        private fun invokeClickListener(l: OnClickListener?, button: APStickyBottomButton, callerView: View) {
            l?.onClick(button)
        }
    }

}
