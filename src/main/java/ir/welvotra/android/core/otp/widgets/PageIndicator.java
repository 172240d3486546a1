/*
 * Dot indicator for a ViewPager: draws circleCount dots in a row and, from onPageScrolled, stores
 * the current page and scroll fraction and redraws. The dot at currentPage and the one after it
 * trade size between bigSize and smallSize and color between the two colors by that fraction.
 * onMeasure sizes the view to fit the dots and gaps.
 */
package ir.welvotra.android.core.otp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PageIndicator extends View implements ViewPager.OnPageChangeListener {
    public int bigSize;
    public int circleCount;
    public int currentPage;
    public int distanceBetweenCircles;
    /**
     * One Paint shared by all dots; onDraw sets its color before each circle.
     */
    public final Paint paint;
    public float positionOffset;
    public final int selectedColor;
    public int smallSize;
    public final int unSelectedColor;

    public PageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.selectedColor = -1;
        this.unSelectedColor = -7829368;
        this.circleCount = 3;
        this.distanceBetweenCircles = dpToPx(20.0f);
        this.smallSize = dpToPx(8.0f);
        this.bigSize = dpToPx(10.0f);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(getSelectedColor());
        this.paint = paint2;
    }

    public final int dpToPx(float dp) {
        // Rounds half up for positive values: 20 dp at density 2.625 is 52.5, plus 0.5 gives 53
        // px.
        return (int) ((getContext().getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Linear blend per ARGB channel, truncated: ratio 0 returns color1, ratio 1 color2, and a
     * channel of 200 blended toward 100 at ratio 0.25 gives 175.
     */
    public final int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1.0f - ratio;
        int a1 = Color.alpha(color1);
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);
        int a2 = Color.alpha(color2);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);
        return Color.argb((int) ((((float) a2) * ratio) + (((float) a1) * inverseRatio)), (int) ((((float) r2) * ratio) + (((float) r1) * inverseRatio)), (int) ((((float) g2) * ratio) + (((float) g1) * inverseRatio)), (int) ((ratio * ((float) b2)) + (inverseRatio * ((float) b1))));
    }

    public final int getBigSize() {
        return this.bigSize;
    }

    public final int getCircleCount() {
        return this.circleCount;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final int getDistanceBetweenCircles() {
        return this.distanceBetweenCircles;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final float getPositionOffset() {
        return this.positionOffset;
    }

    public final int getSelectedColor() {
        return this.selectedColor;
    }

    public final int getSmallSize() {
        return this.smallSize;
    }

    public final int getUnSelectedColor() {
        return this.unSelectedColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int i2 = this.circleCount;
        if (i2 > 0) {
            int i3 = 0;
            while (true) {
                int size = this.distanceBetweenCircles;
                int i4 = i3 + 1;
                // Centers are spaced distance plus smallSize apart: with distance 20 and smallSize
                // 8, dot 0 sits at 24, dot 1 at 52, dot 2 at 80.
                float cx = ((float) (size * i4)) + ((i3 * 2) + 1) * (((float) this.smallSize) / 2.0f);
                float cy = ((float) getHeight()) / 2.0f;
                float offset = this.positionOffset;
                // Current dot's diameter goes from bigSize at offset 0 to smallSize at offset 1,
                // and the next line mirrors it for the following dot; at offset 0.5 with sizes 8
                // and 10 both are 9.
                float offsetCircleRadius = (((float) this.smallSize) * offset) + ((1.0f - offset) * ((float) this.bigSize));
                float offsetCircleRadius2 = (((float) this.bigSize) * offset) + ((1.0f - offset) * ((float) this.smallSize));
                int i5 = this.currentPage;
                if (i3 < i5 || i3 > i5 + 1) {
                    this.paint.setColor(getUnSelectedColor());
                    canvas.drawCircle(cx, cy, ((float) this.smallSize) / 2.0f, this.paint);
                } else if (i3 == i5) {
                    // The current dot fades from the selected color toward the unselected one as
                    // the offset grows, while the next dot fades the other way.
                    this.paint.setColor(blendColors(getSelectedColor(), getUnSelectedColor(), getPositionOffset()));
                    canvas.drawCircle(cx, cy, offsetCircleRadius / ((float) 2), this.paint);
                } else if (i3 == i5 + 1) {
                    this.paint.setColor(blendColors(getUnSelectedColor(), getSelectedColor(), getPositionOffset()));
                    canvas.drawCircle(cx, cy, offsetCircleRadius2 / ((float) 2), this.paint);
                }
                // Runs i3 from 0 to circleCount - 1; nothing is drawn when the count is zero or
                // negative.
                if (i4 < i2) {
                    i3 = i4;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Width for 3 dots, smallSize 8 and distance 20 is 24 + 80 = 104, leaving a full gap after
        // the last dot's right edge at 84; height is bigSize plus 5 dp above and below.
        setMeasuredDimension((this.smallSize * this.circleCount) + ((this.circleCount + 1) * this.distanceBetweenCircles), this.bigSize + (dpToPx(5.0f) * 2));
    }

    public final void setBigSize(int bigSize2) {
        this.bigSize = bigSize2;
    }

    /**
     * onDraw and onMeasure read this count, but the setter neither redraws nor requests layout, so
     * the change shows on the next pass.
     */
    public final void setCircleCount(int circleCount2) {
        this.circleCount = circleCount2;
    }

    public final void setCurrentPage(int currentPage2) {
        this.currentPage = currentPage2;
    }

    public final void setDistanceBetweenCircles(int dpToPx) {
        this.distanceBetweenCircles = dpToPx;
    }

    public final void setPositionOffset(float positionOffset2) {
        this.positionOffset = positionOffset2;
    }

    public final void setSmallSize(int smallSize2) {
        this.smallSize = smallSize2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset2, int positionOffsetPx) {
        this.currentPage = position;
        this.positionOffset = positionOffset2;
        String sb = "curr: " + this.currentPage + " ,offset: " + positionOffset2;
        invalidate();
    }

    @Override
    public void onPageSelected(int index) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
