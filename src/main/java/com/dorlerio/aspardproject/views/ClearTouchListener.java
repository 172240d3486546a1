package com.dorlerio.aspardproject.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears a {@link CSAutoCompleteTextView} when a touch ends on its clear icon (the right-hand
 * compound drawable, shown only while the field has text).
 */
class ClearTouchListener implements View.OnTouchListener {

    private final CSAutoCompleteTextView view;

    ClearTouchListener(CSAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.getCompoundDrawables()[2] == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (event.getX() > view.getWidth() - view.getPaddingRight() - view.clearIcon.getIntrinsicWidth()) {
            view.setText("");
            view.removeClearIcon();
        }
        return false;
    }
}
