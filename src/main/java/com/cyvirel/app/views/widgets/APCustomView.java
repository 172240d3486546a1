/*
 * Base for compound views. Each constructor inflates the subclass layout into this LinearLayout
 * and then runs readAttributes and setupViews in that order, so hooks can already find child
 * views. dpToPx converts density-independent pixels to whole pixels for the current screen.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class APCustomView extends LinearLayout {

    public APCustomView(Context context) {
        super(context);
        initView(null);
    }

    public APCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public APCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public abstract int getLayoutResId();

    public abstract void readAttributes(AttributeSet attrs);

    public abstract void setupViews();

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The cast truncates toward zero: at density 1.5, 15 dp gives 22.5 and returns 22 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    public final void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, true);
        readAttributes(attrs);
        setupViews();
    }
}
