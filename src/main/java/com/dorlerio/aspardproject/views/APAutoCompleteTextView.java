/*
 * An autocomplete field with a clear button drawn as its right compound drawable.
 * updateCloseButton shows the button only when there is text and the field is enabled, and runs
 * after text changes, touches and clears. The touch listener empties the field when a finger lifts
 * over the button and notifies clearCallback. onTouchEvent opens the dropdown on each touch while
 * showDropDownAutomatic is set. enoughToFilter returning true lets filtering run even with empty
 * text.
 */
package com.dorlerio.aspardproject.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import app.logging.AppLogger;

import app.resources3.ColorRes;
import app.resources3.DrawableIds;

import callbacks.ClearCallback;

public class APAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public Drawable closeButtonImage;
    public ClearCallback clearCallback;
    /**
     * True by default, so any touch on an enabled field opens the suggestion list.
     */
    public boolean showDropDownAutomatic = true;

    public APAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        setEllipsize(TextUtils.TruncateAt.END);
        try {
            // If the colour lookup throws, the error is logged and the default dropdown background
            // stays.
            setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorRes.white)));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // The text is saved and restored with the view's instance state.
        setFreezesText(true);

        // Must come before updateCloseButton, because setCloseButtonImage sets the bounds that
        // setCompoundDrawables relies on to size the drawable.
        setCloseButtonImage(ContextCompat.getDrawable(getContext(), DrawableIds.x_sign));
        updateCloseButton();

        // Kept in a field, so restoreTouchListener can put it back after another listener has
        // replaced it.
        setOnTouchListener(touchListener);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears an error message shown on the field.
                setError(null);
                updateCloseButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The left, top and bottom drawables are kept and only the right slot changes; a disabled
     * field hides the button even when it has text.
     */
    public void updateCloseButton() {
        // set close button image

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
            else {
                setCompoundDrawables(getCompoundDrawables()[0],
                        getCompoundDrawables()[1],
                        null,
                        getCompoundDrawables()[3]);
            }
        }

    }

    public void restoreTouchListener() {
        setOnTouchListener(touchListener);
    }

    /**
     * Always returns false, so onTouchEvent still handles every touch.
     */
    public View.OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // With no button shown there is nothing to hit.
            if (getCompoundDrawables()[2] == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // The hit area is the strip where the right drawable sits. For example, with a width
            // of 600, right padding of 20 and an image width of 48, any x above 532 clears the
            // field.
            if (event.getX() > getWidth()
                    - getPaddingRight()
                    - closeButtonImage.getIntrinsicWidth()) {
                setText("");
                updateCloseButton();
                if (clearCallback != null) {
                    clearCallback.call();
                }
            }
            return false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Exceptions are only logged, and super.onTouchEvent runs in every case.
            if (isEnabled()) {
                updateCloseButton();
                if (showDropDownAutomatic) {
                    showDropDown();
                }
                setError(null);
                requestFocus();
                updateCloseButton();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean enoughToFilter() {
        // True whatever the typed length, so suggestions are filtered even for empty text.
        return true;
    }

    public void setCloseButtonImage(Drawable closeButtonImage) {
        this.closeButtonImage = closeButtonImage;
        // Bounds are set at the drawable's intrinsic size because setCompoundDrawables draws using
        // them; a null argument throws here.
        this.closeButtonImage.setBounds(0, 0, this.closeButtonImage.getIntrinsicWidth(), this.closeButtonImage.getIntrinsicHeight());
    }

    public void setOnClearCallback(ClearCallback clearCallback) {
        this.clearCallback = clearCallback;
    }

    /**
     * Setup shows dropdown automatic. Enabled by default.
     *
     * @param showDropDownAutomatic if true shows dropdown when user touches text view
     */
    public void setShowDropDownAutomatic(boolean showDropDownAutomatic) {
        this.showDropDownAutomatic = showDropDownAutomatic;
    }
}
