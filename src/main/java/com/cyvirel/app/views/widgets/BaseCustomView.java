package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Compound view that inflates its layout into itself, then lets the subclass bind its views and
 * draw its state.
 */
public abstract class BaseCustomView extends FrameLayout {

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getViewLayoutResourceId(), this, true);
        initViews(attrs);
        refreshViews();
    }

    public abstract int getViewLayoutResourceId();

    public abstract void initViews(AttributeSet attrs);

    /**
     * Shows the view's current values; does nothing unless the subclass has values to show.
     */
    public void refreshViews() {
    }
}
