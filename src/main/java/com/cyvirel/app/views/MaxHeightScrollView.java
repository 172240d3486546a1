/*
 * Scroll view whose height is capped at a maximum read from the maxHeight XML attribute. onMeasure
 * replaces the parent's height spec with an AT_MOST spec of that value, so taller content scrolls
 * inside the cap.
 */
package com.cyvirel.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dorlerio.aspardproject.app.R;

public class MaxHeightScrollView extends ScrollView {

    public int maxHeight;
    /**
     * Fallback passed to getDimensionPixelSize, so it is taken as 100 pixels.
     */
    public final int defaultMaxHeight = 100;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor, or with null attributes, maxHeight stays 0 and onMeasure caps the
        // height at zero.
        if (!isInEditMode()) readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, defaultMaxHeight);
            typedArray.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
