/*
 * GridView that can take the full height of its content when its height is wrap_content.
 */
package com.dorlerio.aspardproject.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CSGridView extends GridView {

    public CSGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a wrap_content height, an AT_MOST spec with a very large size lets the grid measure
        // all its rows instead of being cut short. Any other height uses the parent's spec
        // unchanged.
        super.onMeasure(widthMeasureSpec, getLayoutParams().height == LayoutParams.WRAP_CONTENT ?
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST) :
                heightMeasureSpec);
    }

}
