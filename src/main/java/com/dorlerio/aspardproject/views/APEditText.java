/*
 * An edit text with a clear button shown as its right compound drawable. The button is refreshed
 * on text changes, focus changes and touches. Lifting a finger over it, with 15 pixels of extra
 * room, calls clearCallback with null and then clears the error and the text.
 */
package com.dorlerio.aspardproject.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.resources3.DrawableIds;

import app.callback5.SemiSpinnerCallback;

public class APEditText extends AppCompatEditText {
    public Drawable closeButtonImage;
    public SemiSpinnerCallback clearCallback;

    public APEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    /**
     * When the field is disabled and has text, the drawables are left as they are.
     */
    public void updateCloseButton() {
        if (getText().toString().equals("")) {
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1],
                    null,
                    getCompoundDrawables()[3]);
        } else {
            if (isEnabled())
                setCompoundDrawables(getCompoundDrawables()[0],
                        getCompoundDrawables()[1],
                        closeButtonImage,
                        getCompoundDrawables()[3]);

        }

    }

    public void setupView() {
        setEllipsize(TextUtils.TruncateAt.END);


        closeButtonImage = ContextCompat.getDrawable(getContext(), DrawableIds.x_sign);
        // Bounds are set at the intrinsic size because setCompoundDrawables draws using them.
        closeButtonImage.setBounds(0, 0, closeButtonImage.getIntrinsicWidth(), closeButtonImage.getIntrinsicHeight());

        // Sets the first state from any text supplied in XML.
        updateCloseButton();

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The extra 15 pixels widen the hit area to the left. For example, with a width of
                // 600, right padding of 20 and an image width of 48, any x above 517 counts.
                if (event.getX() > getWidth() - getPaddingRight() - closeButtonImage.getIntrinsicWidth() - 15) {
                    // The callback runs before the text is cleared, so the field still holds the
                    // old text when it is called.
                    if (clearCallback != null) {
                        clearCallback.apply(null);
                    }
                    setError(null);
                    setText("");
                    updateCloseButton();
                }
                // Returns false, so normal touch handling continues.
                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCloseButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(getTextLengthListener() != null) {
                }
            }
        });

    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Refreshes the button after focus moves.
        updateCloseButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refreshes the button before the normal touch handling.
        updateCloseButton();
        return super.onTouchEvent(event);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {

    }

    public void setOnSelectionChangedListener(SelectionChangedListener selectionChangedListener) {

    }

    public void setOnTextLengthChangedListener(TextLengthChangedListener textLengthChangedListener) {
    }

    public void setOnClearCallback(SemiSpinnerCallback clearCallback) {
        this.clearCallback = clearCallback;
    }


    private TextLengthChangedListener getTextLengthListener() {
        return null;
    }

    public interface SelectionChangedListener {

    }

    public interface TextLengthChangedListener {

    }
}
