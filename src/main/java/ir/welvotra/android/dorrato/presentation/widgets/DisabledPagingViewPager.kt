/*
 * A ViewPager that ignores swipe touches unless pagingEnabled is set, so by default pages change
 * only from code.
 */
package ir.welvotra.android.dorrato.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class DisabledPagingViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {
    var pagingEnabled = false
    /**
     * Returning false here leaves touches to the child views.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) super.onTouchEvent(event) else false
    }
}
