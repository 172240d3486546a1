package com.melvomex.eid.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * A drop-down field that shows its whole list at once, with no text typed: when it gets the focus
 * and when it is tapped.
 */
class InstantAutoComplete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    override fun enoughToFilter(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) showList()
    }

    override fun performClick(): Boolean {
        showList()
        return super.performClick()
    }

    private fun showList() {
        if (adapter != null && windowToken != null) {
            performFiltering("", 0)
            showDropDown()
        }
    }
}
