/*
 * A ScrollView that never intercepts touches from its children, yet still scrolls itself from the
 * events that reach it.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollview extends ScrollView {
    public VerticalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() ) {
            // DOWN and CANCEL are fed to its own touch handling, so the scroll state starts and
            // resets even though the gesture stays with the child.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
