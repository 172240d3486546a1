package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A custom view for showing a few flag circles
 */
public class AirlineFlagView extends AppCompatImageView {
    /** flag radius */
    public float radius;
    /** margin around the flags */
    public float spacing;
    /** paint used for draw all circle flags */
    public Paint circlePaint;
    /** pain used for draw shadow under the circle flags */
    public Paint shadowPaint;
    /** bitmap data of the flags */
    public List<Bitmap> bitmaps;
    /** number of drawables that must be shown in view */
    public int drawableCount;
    // lock used for thread safe operation
    public final Object lock = new Object();
    /** x position of the first flag's center */
    public float firstCenterX;
    /** distance between the centers of two flags */
    public float step = 0;

    /**
     * One cached pool is shared by every instance, so decoding runs off the UI thread and idle
     * threads are reused.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    /** internal drawable ids */
    public int[] drawableIds;

    public AirlineFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * Update the offset of each flags
     */
    public final void updateOffsets() {
        float w = getWidth();
        // All flags fit. Example: width 200, radius 20, spacing 10, three flags gives firstCenterX
        // 70 and step 30. Centers 70, 100 and 130 overlap by spacing and centre on 100.
        if (w > (radius * 2 * drawableCount)) {
            float hw = w / 2 - (radius * 2 * drawableCount) / 2;
            firstCenterX = radius + hw + ((drawableCount - 1) * spacing / 2);

            if (drawableCount > 1)
                step = (2 * radius) - spacing;
            else step = 0;
        } else {
            // Too narrow, so centers are spread from spacing + radius to width - (spacing +
            // radius). Example: width 100, radius 20, spacing 10, three flags gives centers 30, 50
            // and 70.
            firstCenterX = spacing + radius;
            step = drawableCount > 1
                    ? (w - (spacing + radius) - firstCenterX) / (drawableCount - 1) : 0;
        }

        synchronized (lock) {
            // Loads once per drawable set, and only after layout has given a positive radius.
            if ((radius > 0) & (drawableIds != null) & (bitmaps.size() == 0)) {
                loadBitmaps(drawableIds);
            }
        }
    }

    /**
     * Init the initial variable
     */
    public final void init() {
        bitmaps = new ArrayList<>();
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, getContext().getResources().getDisplayMetrics());
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setAntiAlias(true);
        // The shadow layer on circles needs software rendering, so the whole view uses a software
        // layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);
        shadowPaint.setShadowLayer(15.0f, 0.0f, 8, Color.DKGRAY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The draw is skipped until every bitmap is present. This keeps bitmaps.get(i) in range.
        if (bitmaps.size() != drawableCount) return; // bitmaps are still being loaded
        super.onDraw(canvas);
        // Drawn in reverse, so flag 0 ends up on top of the flags it overlaps.
        for (int i = drawableCount - 1; i >= 0; i--) {
            canvas.drawCircle((firstCenterX + (step * i)),
                    getHeight() / 2.0f, this.radius - 3, shadowPaint);
            canvas.drawCircle((firstCenterX + (step * i)),
                    getHeight() / 2.0f, this.radius, circlePaint);
            canvas.drawBitmap(bitmaps.get(i), (firstCenterX + (step * i)) - radius,
                    (getHeight() / 2.0f) - this.radius, circlePaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: height 100 px and spacing 20 px (10dp at density 2) gives radius 30.
        this.radius = (getHeight() / 2.0f) - spacing;
        updateOffsets();
    }

    /**
     * Set the main drawables of this view
     *
     * @param ids flag resource ids
     */
    public void setDrawable(int... ids) {
        // Clearing bitmaps hides the view until the new set is decoded, and lets updateOffsets
        // start that decode.
        this.drawableCount = ids.length;
        this.step = 0;
        this.firstCenterX = 0;
        synchronized (lock) {
            bitmaps.clear();
            drawableIds = ids;
        }
        updateOffsets();
    }

    /**
     * Load the drawable data into bitmap.
     * This method also scales and masks the bitmaps
     *
     * @param drawables the flag resource ids
     */
    public final void loadBitmaps(final int[] drawables) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Bitmaps are added in id order, so bitmaps.get(i) matches drawables[i].
                // postInvalidate is used because this runs off the UI thread.
                synchronized (lock) {
                    if ((drawables != drawableIds) || (bitmaps.size() != 0)) return;
                    for (int drawable : drawables) {
                        Bitmap src = decodeScaledBitmap(drawable);

                        Bitmap finalBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(finalBitmap);
                        final Paint paint = new Paint();
                        final Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());

                        paint.setAntiAlias(true);
                        canvas.drawARGB(0, 0, 0, 0);
                        paint.setColor(0xff424242);
                        // Only this circle's alpha matters. SRC_IN then keeps the flag's pixels
                        // inside the circle alone.
                        canvas.drawCircle(src.getWidth() / 2.0f, src.getHeight() / 2.0f,
                                src.getWidth() / 2.0f, paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas.drawBitmap(src, rect, rect, paint);

                        bitmaps.add(finalBitmap);
                    }
                    postInvalidate();
                }
            }
        });
    }

    public final Bitmap decodeScaledBitmap(int resID) {
        Bitmap bit = BitmapFactory.decodeResource(getContext().getResources(),
                resID);
        // Scales to a square of side 2 * radius without filtering. createScaledBitmap rejects a
        // side below 1.
        return Bitmap.createScaledBitmap(bit, (int) (radius * 2), (int) (radius * 2), false);
    }
}
