/*
 * Sizes the pager to its tallest page instead of the height its parent offers.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * A view pager whose height is that of its tallest child.
 */
class TradeMyAccountViewPager : ViewPager {
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {}

   /**
    * Each child is measured with unspecified height and the largest result becomes an exact
    * height. With no children, or if every child measures 0, the incoming height spec is used
    * instead.
    */
   override fun onMeasure( widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure( widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) )
            val h = child.measuredHeight
            if (h > height) height = h
        }

        val heightMeasureSpec = if (height != 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) else heightMeasureSpec

        super.onMeasure( widthMeasureSpec, heightMeasureSpec )

    }
}
