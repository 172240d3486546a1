package com.dorlerio.aspardproject.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

import com.dorlerio.aspardproject.app.R;

/**
 * AutoCompleteTextView with a clear icon in the right compound drawable slot. Every constructor
 * calls setup.
 */
public class CSAutoCompleteTextView extends AutoCompleteTextView {

    Drawable clearIcon = getResources().getDrawable(R.drawable.x_sign);
    private OnTouchListener touchListener = new ClearTouchListener(this);

    /**
     * Constructor of CSAutoCompleteTextView class.
     *
     * @param context  the app context.
     * @param attrs    the set of attributes.
     * @param defStyle default style.
     */
    public CSAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * Constructor of CSAutoCompleteTextView class.
     *
     * @param context the app context.
     * @param attrs   the set of attributes.
     */
    public CSAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Constructor of CSAutoCompleteTextView class.
     *
     * @param context the app context.
     */
    public CSAutoCompleteTextView(Context context) {
        super(context);
        setup();
    }

    /**
     * Attach the touch listener to this view.
     */
    public void attachTouchListener() {
        // The same listener is already set in setup; this restores it if it was replaced.
        this.setOnTouchListener(touchListener);
    }

    /**
     * Apply setting on auto complete text view.
     */
    void setup() {
        // setCompoundDrawables uses the drawable's own bounds, so without these the icon would
        // draw at zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        updateClearIcon();
        setOnTouchListener(touchListener);
        addTextChangedListener(new ClearTextWatcher(this));
    }

    /**
     * Update icon property of auto complete text view.
     */
    void updateClearIcon() {
        // Index 2 is the right slot; the other slots are kept. The icon appears only for non-empty
        // text on an enabled view.
        if (this.getText().toString().equals(""))
            this.setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        else if (this.isEnabled())
            this.setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
    }

    /**
     * Remove icon from auto complete text view.
     */
    public void removeClearIcon() {
        this.setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    @Override
    public boolean enoughToFilter() {
        // Always true, so suggestions are filtered even for empty text, whatever the threshold.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            // A touch on an enabled view shows suggestions, clears any error and takes focus
            // before the default handling.
            updateClearIcon();
            showDropDown();
            setError(null);
            requestFocus();
            updateClearIcon();
        }
        return super.onTouchEvent(event);
    }

}
