/*
 * Measures this FrameLayout and its children as a square. The side is the width when the width
 * spec is EXACTLY and positive, otherwise the height under the same test, otherwise the smaller of
 * the two spec sizes. Both dimensions are then handed to FrameLayout as EXACTLY that side, so the
 * height always follows the width when the width is fixed.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int finalSize;

        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0)
        {
            finalSize = widthSize;
        } else
        if (heightMode == MeasureSpec.EXACTLY && heightSize > 0){
            finalSize = heightSize;
        } else{
            if(widthSize < heightSize){
                finalSize = widthSize;
            } else {
                finalSize = heightSize;
            }
        }

        // A single EXACTLY spec is reused for width and height, so FrameLayout cannot pick a
        // non-square size.
        int finalMeasureSpec = MeasureSpec.makeMeasureSpec(finalSize, MeasureSpec.EXACTLY);

        super.onMeasure(finalMeasureSpec, finalMeasureSpec);
    }
}
