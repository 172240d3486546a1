/*
 * A ViewPager whose swiping can be switched off through pagingEnabled. Both touch hooks return
 * false when it is off. They also return false when ViewPager throws during touch handling, so the
 * exception does not reach the caller.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisablableViewPager extends ViewPager {


    public boolean pagingEnabled = true;

    public DisablableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The && short-circuits, so while paging is off ViewPager never sees the event.
            return pagingEnabled && super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return pagingEnabled && super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
