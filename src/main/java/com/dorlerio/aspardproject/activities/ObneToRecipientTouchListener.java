package com.dorlerio.aspardproject.activities;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * The recipient code field's own touch handling on the tele payment screen (it takes the field's place): a
 * touch ending on the clear icon empties the field; the touch goes on to the field (its tap).
 */
class ObneToRecipientTouchListener implements View.OnTouchListener {
    private final ObneToActivity activity;

    ObneToRecipientTouchListener(ObneToActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable clearIcon = activity.recipientCodeField.getCompoundDrawables()[2];
        if (clearIcon == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (event.getX() > v.getWidth() - v.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            activity.recipientCodeField.setText("");
            activity.recipientCodeField.removeClearIcon();
        }
        return false;
    }
}
