/*
 * A ViewPager whose swipe paging can be turned off. While pagingEnabled is false, both touch hooks
 * return false without calling ViewPager, so drags never turn pages. Changing pages from code is
 * not blocked here.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisabalabePagingViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public DisabalabePagingViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(final boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
