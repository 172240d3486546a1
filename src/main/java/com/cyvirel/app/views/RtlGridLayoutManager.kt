/*
 * Grid layout manager that always lays items out right-to-left and answers its vertical-scroll and
 * auto-measure queries from two private flags.
 */
package com.cyvirel.app.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class RtlGridLayoutManager : GridLayoutManager {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(
        context,
        spanCount,
        orientation,
        reverseLayout
    )

    /**
     * Both flags start true and nothing here changes them, so canScrollVertically reports true
     * even for a horizontal orientation.
     */
    private var verticalScrollEnabled = true

    private var autoMeasureEnabled = true

    override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return autoMeasureEnabled
    }

    // Always lays items out right-to-left, whatever the view's layout direction
    override fun isLayoutRTL(): Boolean {
        return true
    }
}
