package com.cyvirel.app.views.widgets.checkable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * an abstract version of AbsCheckableView, this view can handle checked state of a view
 */
public abstract class AbsCheckableView extends LinearLayout implements CheckableWidget {

    /**
     * May be null. It is notified only when the checked state actually changes.
     */
    public CheckableWidget.CheckedChangeListener listener;

    public AbsCheckableView(Context context) {
        super(context);
    }

    public AbsCheckableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsCheckableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        Drawable drawable = getBackground();
        if (drawable != null) {
            int[] myDrawableState = getDrawableState();
            drawable.setState(myDrawableState);
            invalidate();
        }
    }

    /**
     * Indicates the current state, used to store the check-in states of the view
     */
    public boolean checked;

    /**
     * checked state set means when a view is checked
     */
    public final static int[] checkedStateSet = new int[]{android.R.attr.state_checked};

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so state_checked can be merged in without overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            LinearLayout.mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }

    /**
     * Change the checked state of the view
     *
     * @param checked The new checked state
     */
    public void setChecked(boolean checked) {
        // The listener fires only on a real change. The drawable refresh and visual update below
        // run on every call, even when the value is unchanged.
        if (this.checked != checked) {
            this.checked = checked;
            if (listener != null) {
                listener.onCheckedChanged(AbsCheckableView.this, checked);
            }
        }

        refreshDrawableState();
        updateVisualState(checked);
    }

    @Override
    public void setOnCheckedChangeWidgetListener(CheckableWidget.CheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the checked status of the view
     */
    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    public abstract void updateVisualState(boolean checked);
}
