/*
 * Autocomplete field with a tappable clear icon on its right edge and a dropdown that opens on
 * touch, even when the text is empty. The icon is shown only while the field has text and is
 * enabled. Typing, touches and clears all call updateClearIcon to keep the icon in step with that
 * rule. Tapping the icon empties the text and notifies an optional clear callback.
 */
package ir.welvotra.android.core.ui.legacy.widgets;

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

import callbacks.ClearCallback;
import app.logging.AppLogger;
import app.resources3.ColorRes;
import app.resources14.DrawableIds;

public class APAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Optional; invoked after the icon tap has emptied the text and refreshed the icon.
     */
    public ClearCallback clearCallback;
    /**
     * The touch listener reads this drawable's intrinsic width, so it must be set before any touch
     * arrives.
     */
    public Drawable clearIcon;
    /**
     * When false, touches stop opening the dropdown; enoughToFilter still ignores text length.
     */
    public boolean showDropDownAutomatic = true;
    public View.OnTouchListener clearTouchListener = new View.OnTouchListener() {

        // Clears the text when the clear icon at the right edge is tapped
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            APAutoCompleteTextView textView = APAutoCompleteTextView.this;
            // Index 2 is the right-hand compound drawable; when none is shown there is nothing to
            // tap.
            if (textView.getCompoundDrawables()[2] == null) {
                return false;
            }
            // Acts only on ACTION_UP (value 1), so one tap clears once and not again on down or
            // move events.
            if (event.getAction() != 1) {
                return false;
            }
            // The hit zone runs from the icon's left edge to the view's right edge. With width
            // 400, right padding 20 and a 48-pixel icon, a tap with x above 332 clears.
            if (event.getX() > ((float) ((APAutoCompleteTextView.this.getWidth() - textView.getPaddingRight()) - APAutoCompleteTextView.this.clearIcon.getIntrinsicWidth()))) {
                textView.setText("");
                APAutoCompleteTextView.this.updateClearIcon();
                if (APAutoCompleteTextView.this.clearCallback != null) {
                    APAutoCompleteTextView.this.clearCallback.call();
                }
            }
            // Returns false even after clearing, so the touch still reaches onTouchEvent, which
            // handles focus and the dropdown.
            return false;
        }
    };

    @Override
    public boolean enoughToFilter() {
        // Returning true lets filtering, and so the dropdown, run at any text length, including
        // empty text.
        return true;
    }

    public APAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setEllipsize(TextUtils.TruncateAt.END);
        try {
            // If the colour cannot be loaded, the failure is logged and the dropdown keeps its
            // default background.
            setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorRes.white)));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Keeps the typed text in saved state, so it survives recreation of the view.
        setFreezesText(true);
        // Must come before updateClearIcon and the touch listener, because both use clearIcon.
        setCloseButtonImage(ContextCompat.getDrawable(getContext(), DrawableIds.x_sign));
        updateClearIcon();
        setOnTouchListener(this.clearTouchListener);
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit removes a shown error before the icon is re-checked.
                APAutoCompleteTextView.this.setError(null);
                APAutoCompleteTextView.this.updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Replaces only the right drawable and keeps the other three. The icon is removed for empty
     * text or a disabled field, and shown otherwise.
     */
    public void updateClearIcon() {
        if (getText().toString().equals("")) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
            return;
        }
        if (isEnabled()) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearIcon, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // A disabled field passes touches straight to the superclass, with no dropdown, focus
            // request or icon change.
            if (isEnabled()) {
                updateClearIcon();
                if (this.showDropDownAutomatic) {
                    showDropDown();
                }
                setError(null);
                requestFocus();
                updateClearIcon();
            }
        } catch (Exception e) {
            // An exception from showing the dropdown or requesting focus is logged, and the touch
            // is still passed on.
            AppLogger.logException(e);
        }
        return super.onTouchEvent(event);
    }

    public void setCloseButtonImage(Drawable dr) {
        this.clearIcon = dr;
        // setCompoundDrawables draws a drawable at its existing bounds, so the bounds are set to
        // its intrinsic size here. A null drawable fails on this line.
        this.clearIcon.setBounds(0, 0, dr.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
    }

    public void setOnClearCallback(ClearCallback clearCallback) {
        this.clearCallback = clearCallback;
    }

    public void setShowDropDownAutomatic(boolean showDropDownAutomatic) {
        this.showDropDownAutomatic = showDropDownAutomatic;
    }
}
