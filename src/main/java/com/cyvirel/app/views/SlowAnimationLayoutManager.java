/*
 * Linear layout manager whose smooth scrolls run at a fixed, slower pace. smoothScrollToPosition
 * creates a smooth scroller with an overridden speed per pixel, sets the target position and
 * starts the scroll.
 */
package com.cyvirel.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SlowAnimationLayoutManager extends LinearLayoutManager {


    public SlowAnimationLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SlowAnimationLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            private static final float TIME = 300f;

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel equal 300 divided by the screen density in dpi. At 480
                // dpi each pixel takes 0.625 ms, so a 1000 pixel scroll lasts about 625 ms.
                return TIME / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
