/*
 * Text view that searches for a text size that fits its measured area, between 12 sp and a maximum
 * taken from the set text size. autoFit computes the space inside the compound padding.
 * setAutoTextSize then binary-searches integer pixel sizes, and sizeTester measures each probe
 * with textPaint, which setTypeface creates. Results are cached by text length. Text, size, line,
 * typeface and cache setters, and size changes, rerun the fit.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that auto adjusts text size to fit within the view.
 */
public class AutoResizeTextView extends AppCompatTextView {
    /**
     * binarySearchSize reads a negative result as "fits", a positive one as "too large" and zero
     * as an exact match.
     */
    public interface SizeTester {
        int testSize(int size, RectF availableSpace);
    }

    public final RectF textBounds = new RectF();
    /**
     * Maps text length to the size found for it. setTextSize, onSizeChanged and setEnableSizeCache
     * clear it.
     */
    public final SparseIntArray sizeCache = new SparseIntArray();
    // Minimum text size for this text view
    public float            minTextSize;
    // Maximum text size for this text view
    public float            maxTextSize;
    // Line spacing multiplier
    public float            spacingMult              = 1.0f;
    // Additional line spacing
    public float            spacingAdd               = 0.0f;
    public boolean          enableSizeCache          = true;
    // Flag for initialized state
    public boolean          initialized              = false;
    /**
     * Wrap width in pixels for multi-line probes in testSize, updated by each autoFit.
     */
    public int              availableWidth;
    /**
     * Returned by the overridden getMaxLines. 1 makes testSize measure a single line, and -1 means
     * no line limit.
     */
    public int              maxLines;
    public TextPaint        textPaint;
    public final SizeTester sizeTester;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        requestAutoFit();
    }

    @Override
    public void setTextSize(float size) {
        // This sets only the upper bound of the search, given in sp and stored in pixels. The shown
        // size comes from autoFit.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        sizeCache.clear();
        autoFit();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Lower bound of 12 sp in pixels; with an sp scale of 2.0 it is 24 pixels.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, this.getResources().getDisplayMetrics());
        maxTextSize = getTextSize();
        spacingMult = getLineSpacingMultiplier();
        spacingAdd = getLineSpacingExtra();
        if (maxLines == 0) {
            // no value was assigned during construction
            maxLines = -1;
        }
        sizeTester = new SizeTester() {
            public final RectF bounds = new RectF();

            @Override
            public int testSize(final int suggestedSize, final RectF availableSpace) {
                textPaint.setTextSize(suggestedSize);
                final String text = AutoResizeTextView.this.getText().toString();

                // Uses the overridden getMaxLines, so the maxLines field decides, not TextView's
                // internal limit.
                boolean singleline = AutoResizeTextView.this.getMaxLines() == 1;

                if (singleline) {
                    // One unwrapped line is measured as one font spacing high and as wide as the
                    // whole text.
                    bounds.bottom = textPaint.getFontSpacing();
                    bounds.right = textPaint.measureText(text);
                } else {

                    // Wraps at availableWidth with the view's line spacing, and the layout's full
                    // height becomes the bounds height.
                    final StaticLayout staticLayout = new StaticLayout(text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, true);

                    // return early if we have more lines
                    if (AutoResizeTextView.this.getMaxLines() != -1 && staticLayout.getLineCount() > AutoResizeTextView.this.getMaxLines()) { return 1; }
                    bounds.bottom = staticLayout.getHeight();
                    int maxWidth = -1;
                    // Width is that of the widest wrapped line, truncated to whole pixels.
                    for (int i = 0; i < staticLayout.getLineCount(); ++i) {
                        if (maxWidth < staticLayout.getLineRight(i) - staticLayout.getLineLeft(i)) {
                            maxWidth = (int) staticLayout.getLineRight(i) - (int) staticLayout.getLineLeft(i);
                        }
                    }
                    bounds.right = maxWidth;
                }

                // Moved to the origin so contains compares only width and height against
                // textBounds, which also starts at 0,0.
                bounds.offsetTo(0, 0);
                if (availableSpace.contains(bounds)) {
                    // may be too small, don't worry we will find the best match
                    return -1;
                }
                // else, too big
                return 1;
            }
        };
        // Set last, so an autoFit triggered by overridden setters during superclass construction
        // returns early.
        initialized = true;
    }

    @Override
    public void setSingleLine(final boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }
        requestAutoFit();
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        final Context c = getContext();
        final Resources r;

        // Falls back to system resources when there is no context.
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        sizeCache.clear();
        autoFit();
    }

    public final void autoFit() {
        if (!initialized) {
            // Do nothing and exit.
            return;
        }

        // The search starts at minTextSize truncated to pixels. The height left after vertical
        // compound padding becomes the bottom of textBounds.
        final int targetHeight = (int) minTextSize;
        final int targetWidth = this.getMeasuredHeight() - this.getCompoundPaddingBottom() - this.getCompoundPaddingTop();
        availableWidth = this.getMeasuredWidth() - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();
        // Before the first measure the width is zero or less, so nothing is fitted until
        // onSizeChanged calls again.
        if (availableWidth > 0) {
            textBounds.right = availableWidth;
            textBounds.bottom = targetWidth;

            setAutoTextSize(targetHeight);
        }
    }

    public final int binarySearchSize(final int start, final int end, final SizeTester sizeTester, final RectF availableSpace) {
        // hi starts at end - 1, so maxTextSize itself is never probed. On a fit lastBest takes the
        // old lo, and on a miss it takes the new hi. For start 24, end 30 with sizes up to 26
        // fitting, the probes are 26 (fits), 28 and 27 (too big), and the result is 26.
        int lastBest = start, lo = start, hi = end - 1, mid;
        while (lo <= hi) {
            // Parsed as (lo + hi) >>> 1; the unsigned shift keeps the midpoint non-negative even
            // if the sum overflows int.
            mid = lo + hi >>> 1;
            final int midValCmp = sizeTester.testSize(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        // make sure to return last best
        // this is what should always be returned
        return lastBest;

    }

    public final int searchCachedSize(final int start, final int end, final SizeTester sizeTester, final RectF availableSpace) {
        // With caching off, every fit runs a fresh search.
        if (!enableSizeCache) { return binarySearchSize(start, end, sizeTester, availableSpace); }

        String s = getText().toString();
        int textLen = 0;
        if(s==null){
            textLen=0;
        }else {
            textLen = s.length();
        }

        // Only the length is the key, so texts of equal length share a size until the cache is
        // cleared.
        final int key = textLen;
        int size = sizeCache.get(key);
        // SparseIntArray returns 0 for a missing key, so 0 means "not cached" and a stored 0 would
        // be searched again.
        if (size != 0) { return size; }
        size = binarySearchSize(start, end, sizeTester, availableSpace);
        sizeCache.put(key, size);
        return size;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    public final void requestAutoFit() {
        autoFit();
    }

    public final void setAutoTextSize(final int size) {
        // Applied in pixels through the superclass, bypassing the overridden setTextSize so
        // maxTextSize and the cache are kept.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchCachedSize(size, (int) maxTextSize, sizeTester, textBounds));
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Cleared before the unchanged-size check, so even a same-size call drops cached sizes.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == oldw && h == oldh) { return; }
        requestAutoFit();
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        requestAutoFit();
    }

    /**
     * should the auto resize text view use a cache for measurement?
     */
    public void setEnableSizeCache(boolean enableSizeCache) {
        this.enableSizeCache = enableSizeCache;
        sizeCache.clear();
        autoFit();
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);
        // Stored for the StaticLayout in testSize; this setter does not request a refit.
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    public void setLines(final int lines) {
        super.setLines(lines);
        maxLines = lines;
        requestAutoFit();
    }

    @Override
    public void setMaxLines(final int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        requestAutoFit();
    }

    public void setMinTextSize(final float minTextSize) {
        this.minTextSize = minTextSize;
        requestAutoFit();
    }

    @Override
    public void setTypeface(final Typeface tf) {
        // textPaint is created on the first call as a copy of the view's paint, and testSize
        // measures with it.
        if (textPaint == null) {
            textPaint = new TextPaint(getPaint());
        }
        textPaint.setTypeface(tf);
        // The fit measures with the copy that already has the new typeface, before the view's own
        // paint receives it.
        autoFit();
        super.setTypeface(tf);
    }
}
