package com.cyvirel.pdatepicker.support;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * The platform number wheel with what the date picker view asks of it: a value listener that is
 * handed this picker, and a typeface for the shown numbers.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangedListener {
        void onValueChanged(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangedListener(final OnValueChangedListener listener) {
        if (listener == null) {
            setOnValueChangedListener((android.widget.NumberPicker.OnValueChangeListener) null);
        } else {
            setOnValueChangedListener((android.widget.NumberPicker.OnValueChangeListener)
                    (picker, oldVal, newVal) -> listener.onValueChanged(this, oldVal, newVal));
        }
    }

    /**
     * The wheel draws its numbers through its input field, so the typeface goes there.
     */
    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTypeface(typeface);
            }
        }
        invalidate();
    }
}
