/*
 * A checkable custom view built from an inflated layout that holds a check icon and a text label.
 * During init it reads text, text size, text colour and background from XML attributes and applies
 * only the ones that were set. It installs its own click handler on the base class. Each click
 * toggles the state, swaps the icon, and then forwards the click to the listener stored by
 * setOnClickListener. Both setChecked and toggle refresh the icon. Neither of them calls the
 * listener; only a click does.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import base.BaseCustomView as BaseLayout
import com.dorlerio.aspardproject.app.R
import databinding.ApMaterialCheckBoxBinding

class ApMaterialCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseLayout(context, attrs), Checkable {
    private var checked: Boolean = false
    private var clickListener: View.OnClickListener? = null
    /**
     * Inflated with attachToRoot set to false and added explicitly in init, so the root is not
     * attached twice.
     */
    private val binding = ApMaterialCheckBoxBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        // Every default is 0, and 0 is treated as "not given" by the checks that apply the values
        // further down.
        context.obtainStyledAttributes(attrs, R.styleable.ApMaterialCheckBox, 0, 0).apply {
            val ta: Int
            val ts: Int
            val bg: Int
            val tx: String?
            try {
                ta = getColor(R.styleable.ApMaterialCheckBox_android_textColor, 0)
                ts = getDimensionPixelSize(R.styleable.ApMaterialCheckBox_android_textSize, 0)
                bg = getResourceId(R.styleable.ApMaterialCheckBox_android_background, 0)
                tx = getString(R.styleable.ApMaterialCheckBox_android_text)
            } finally {
                // Recycling in finally releases the typed array even if one of the reads throws.
                // The values are applied only after that.
                recycle()
            }
            if (tx != null)
                text = tx
            // The size comes from getDimensionPixelSize, so it is already in pixels and matches
            // the pixel unit the textSize setter uses.
            if (ts > 0)
                textSize = ts
            if (ta != 0)
                setTextColor(ta)
            if (bg > 0)
                binding.root.setBackgroundResource(bg)
        }
        // Calls the base implementation directly, because this class's own setOnClickListener
        // override only stores the listener and would not register a click handler.
        super.setOnClickListener { handleClick(this) }
    }

    private fun updateIcon(checked: Boolean) {
        if (checked) {
            binding.checkIcon.setImageResource(R.drawable.ic_filter_check_selected)
        } else {
            binding.checkIcon.setImageResource(R.drawable.ic_filter_check_not_selected)
        }
    }

    override fun isChecked(): Boolean {
        return this.checked
    }

    /**
     * Flips the state and updates the icon without notifying any listener.
     */
    override fun toggle() {
        this.checked = !this.checked
        updateIcon(this.checked)
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        updateIcon(this.checked)
    }

    // Only stores the listener; the view's own click handler toggles the state before calling it.
    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener?) {
    }

    /**
     * The view toggles before the listener runs, so isChecked inside the listener returns the new
     * state.
     */
    private fun handleClick(checkBox: ApMaterialCheckBox) {
        toggle()
        clickListener?.onClick(checkBox)
    }

    var text: CharSequence
        get() = binding.checkText.text
        set(value) {
            binding.checkText.text = value
        }

    /**
     * The getter truncates the label's pixel size. For example, 42.7px reads back as 42. The
     * setter takes pixels (COMPLEX_UNIT_PX), so the value round-trips in the same unit.
     */
    var textSize: Int
        get() = binding.checkText.textSize.toInt()
        set(value) {
            binding.checkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
        }

    fun setTextColor(value: Int) {
        binding.checkText.setTextColor(value)
    }

    interface OnCheckedChangeListener {}
}
