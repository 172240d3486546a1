package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner whose detach hook can be called while attached, to close an open dropdown.
 */
public class ClosableSpinner extends AppCompatSpinner {
    public ClosableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Made public so containing views can call it directly.
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
