/*
 * A ViewPager whose swipe paging stays off until pagingEnabled is set true.
 */
package ir.welvotra.android.galrador.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class DisabledPagingViewPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs){
    /**
     * Defaults to false, so a new pager ignores swipes until enabled.
     */
    var pagingEnabled=false

    /**
     * Returning false leaves touch events to the child pages instead of the pager.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event);
        } else false

    }

    /**
     * Not consuming the touch means swipes never move the pager; pages can only change from code.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event);
        } else false

    }
}
