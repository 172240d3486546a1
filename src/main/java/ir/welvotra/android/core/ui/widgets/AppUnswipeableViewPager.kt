/*
 * A ViewPager that ignores all touch input, including swipe paging, unless swipeEnable is set.
 */
package ir.welvotra.android.core.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class AppUnswipeableViewPager @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : ViewPager(context, attributeSet) {

    /**
     * Starts as false, so swiping stays off until a caller turns it on.
     */
    var swipeEnable = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning false keeps the pager from intercepting touches, so they go to its child
        // views.
        return if (this.swipeEnable) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (this.swipeEnable) {
            super.onTouchEvent(event)
        } else false
    }
}
