/*
 * Forces the layout into a square by measuring it with one EXACTLY spec that is used for both
 * width and height.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * a widget that its width and height are equal.
 * width has priority over height.
 * 
 */
public class SquareRelativeLayout extends RelativeLayout {

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

		int size;
		// && binds before ||, so width is chosen if it is exact and positive, or if height is not
		// a usable exact size and width is smaller; e.g. width AT_MOST 300 with height EXACTLY 200
		// gives 200.
		if ((widthMode == View.MeasureSpec.EXACTLY && widthSize > 0) || (heightMode != View.MeasureSpec.EXACTLY || heightSize <= 0) && widthSize < heightSize) {
			size = widthSize;
		} else {
			size = heightSize;
		}

		int finalMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
		super.onMeasure(finalMeasureSpec, finalMeasureSpec);
	}
}
