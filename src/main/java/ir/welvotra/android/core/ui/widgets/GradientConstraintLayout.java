/*
 * A ConstraintLayout that paints a bitmap behind its children, clipped to a rounded-rectangle
 * path. The constructor reads the corner radius and corner flag from XML attributes and builds an
 * ImageHelper from the display height. Each size change rebuilds the clip path, asks the helper
 * for a new bitmap for the new height, and sets the source and target rectangles that onDraw then
 * uses. onDraw draws no bitmap until a size change has produced one.
 */
package ir.welvotra.android.core.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.constraintlayout.widget.ConstraintLayout;

import shared.android.core.ui.support.ImageHelper;
import shared.android.core.ui.support.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class GradientConstraintLayout extends ConstraintLayout {
    /**
     * Replaceable through setHelper; onSizeChanged calls it on every non-empty resize, so a new
     * helper only affects bitmaps made after the next size change.
     */
    public ImageHelper helper;
    public float cornerRadius;
    public boolean applyCornerRadiusToAllSides;
    public final Path path = new Path();
    /**
     * Null until the first size change with a positive width and height.
     */
    public Bitmap bitmap;
    /**
     * Covers the whole bitmap; drawing maps this rectangle onto dest, so the bitmap is stretched
     * to the view's size.
     */
    public final Rect src = new Rect();
    public final Rect dest = new Rect();
    public final RectF rect = new RectF();

    public final ImageHelper getHelper() {
        return this.helper;
    }

    public final void setHelper(ImageHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns the live rectangle held in the field, so changes a caller makes alter what the next
     * onDraw draws.
     */
    public final Rect getSrc() {
        return this.src;
    }

    public final Rect getDest() {
        return this.dest;
    }

    public final RectF getRect() {
        return this.rect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is set before the bitmap is drawn so that the image corners follow the rounded
        // path; super.onDraw is not called.
        canvas.clipPath(this.path);
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, this.src, this.dest, null);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is skipped, so a collapsed view keeps its previous path and
        // bitmap.
        if (w > 0 && h > 0) {
            // The reset is needed because addRoundRect appends; without it, each resize would add
            // shapes on top of the old path.
            this.path.reset();
            RectF rect = new RectF();
            rect.left = 0.0F;
            rect.top = 0.0F;
            rect.right = (float)this.getWidth();
            rect.bottom = (float)this.getHeight();

            // Without the flag only the bottom corners are rounded.
            float[] radii;
            if (this.applyCornerRadiusToAllSides) {
                radii = new float[]{this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius};
            } else {
                // The eight radii come as x,y pairs in the order top-left, top-right,
                // bottom-right, bottom-left, which is why the zeros come first.
                radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius};
            }

            this.path.addRoundRect(rect, radii, Path.Direction.CW);
            this.path.addRoundRect(rect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
            ImageHelper helper = this.helper;
            Context ctx = this.getContext();
            this.bitmap = helper.createBitmap(ctx, h);
            // Example: a 10x100 bitmap in a 300x100 view gives src 0,0,10,100 and dest
            // 0,0,300,100, so drawBitmap stretches it thirty times horizontally.
            this.src.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
            this.dest.set(0, 0, w, h);
        }

    }

    public GradientConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing this flag is what lets the bitmap be drawn.
        this.setWillNotDraw(false);
        // With no attributes the radius stays 0 and the flag stays false, so the path is a plain
        // rectangle.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.GradientConstraintLayout, 0, 0);
            float radius = attributes.getDimension(R.GradientConstraintLayout_cornerRadius, 0.0F);
            this.cornerRadius = radius;
            this.applyCornerRadiusToAllSides = attributes.getBoolean(R.GradientConstraintLayout_applyCornerRadiusToAllSides, false);
            // Recycling hands the TypedArray back to the system, so every value must be read
            // before this call.
            attributes.recycle();
        }

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int h = metrics.heightPixels;
        ImageHelper imageHelper = ImageHelper.Companion.create(h);
        this.helper = imageHelper;
    }

    // Bit 2 of the mask means attrs was left out.
    public GradientConstraintLayout(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public GradientConstraintLayout(Context context) {
        // Used when the view is built in code: there are no XML attributes, so the corner radius
        // defaults to 0.
        this(context, null, 2, null);
    }
}
