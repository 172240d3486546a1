/*
 * Shows text with a clear icon in the right compound-drawable slot while the text is non-empty,
 * and turns taps into two callbacks: one for the icon region, which also empties the text, and one
 * for the rest of the view. updateClearIcon decides whether the icon is shown. It is rerun after
 * construction, on text changes, on focus changes and on every touch, so changes to hasClearButton
 * or the enabled state take effect only at the next of these. The touch listener records which
 * region a press started in and acts when the finger is released.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.resources3.DrawableIds;

import app.callback5.SemiSpinnerCallback;

@SuppressWarnings({"NullableProblems", "unused"})
public class SemiSpinnerTextView extends AppCompatTextView {

    // Read only inside updateClearIcon, so changing it, directly or through setHasClearButton,
    // does not redraw anything until that method next runs.
    public boolean hasClearButton = true;

    public Drawable clearIcon;
    // Set on ACTION_DOWN and cleared on ACTION_UP to remember which region the current press began
    // in; if both are left set, clearPressed wins on release because it is checked first.
    public boolean clearPressed = false;
    public boolean selectedPressed = false;
    public SemiSpinnerCallback onClearCallback;
    public SemiSpinnerCallback onSelectedCallback;

    public SemiSpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void updateClearIcon() {
        // Empty text removes the right drawable, and the other three slots are read back so they
        // are kept. With text present but the view disabled, the drawables are left as they are.
        if (getText().toString().equals("")) {
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1],
                    null,
                    getCompoundDrawables()[3]);
        } else {
            if (isEnabled())
                setCompoundDrawables(getCompoundDrawables()[0],
                        getCompoundDrawables()[1],
                        hasClearButton ? clearIcon : null,
                        getCompoundDrawables()[3]);
        }
    }

    public void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), DrawableIds.x_sign);

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here; without this the icon would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        updateClearIcon();

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SemiSpinnerTextView cet = SemiSpinnerTextView.this;
                // Without the icon the event is left unconsumed, so no region flag is set and
                // neither callback fires.
                if (cet.getCompoundDrawables()[2] == null)
                    return false;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The clear region is the icon width plus 15 pixels, measured inward from the
                    // right padding; e.g. width 300, padding 10 and icon 24 give x > 251.
                    if (event.getX() > cet.getWidth() - cet.getPaddingRight()
                            - clearIcon.getIntrinsicWidth() - 15) {
                        clearPressed = true;
                        return true;
                    } else {
                        selectedPressed = true;
                        return true;
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (clearPressed) {
                        clearPressed = false;
                        if (onClearCallback != null) {
                            // The callback runs before setText, so the view still holds the old
                            // text while it runs.
                            onClearCallback.apply(null);
                        }
                        // setText also fires onTextChanged below, which already clears the error
                        // and updates the icon.
                        cet.setText("");
                        cet.setError(null);
                        updateClearIcon();
                        return true;
                    } else if (selectedPressed) {
                        selectedPressed = false;
                        // A release that began outside the icon still reaches the final return
                        // false, so the event is left unconsumed.
                        if (onSelectedCallback != null) {
                            onSelectedCallback.apply(null);
                        }
                    }
                }

                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including the clear on release, drops an error that is being shown.
                SemiSpinnerTextView.this.setError(null);
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateClearIcon();
        return super.onTouchEvent(event);
    }

    public void setHasClearButton(boolean hasClearButton) {
        this.hasClearButton = hasClearButton;
    }

    public void setOnClearCallback(SemiSpinnerCallback onClearCallback) {
        this.onClearCallback = onClearCallback;
    }

    public void setOnSelected(SemiSpinnerCallback onSelectedCallback) {
        this.onSelectedCallback = onSelectedCallback;
    }
}
