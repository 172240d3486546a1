/*
 * Edit text with a clear icon on its right edge that empties the field when tapped. initView loads
 * and sizes the icon, then installs a touch listener and a text watcher. Edits, focus changes and
 * touches all call updateClearIcon, so the icon appears once text is entered. A tap on the icon
 * runs the optional callback with null, removes any error and empties the text.
 */
package ir.welvotra.android.core.ui.legacy.widgets;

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

import app.callback5.SemiSpinnerCallback;
import app.resources14.DrawableIds;

public class APEditText extends AppCompatEditText {
    /**
     * Optional; called with null before the error and the text are cleared.
     */
    public SemiSpinnerCallback clearCallback;
    public Drawable clearIcon;

    public interface SelectionChangedListener {
    }

    public interface TextLengthListener {
    }

    /**
     * Empty text removes the right drawable and enabled text shows clearIcon. For disabled text
     * with content, the right drawable is left as it is.
     */
    public void updateClearIcon() {
        if (getText().toString().equals("")) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        } else if (isEnabled()) {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.clearIcon, getCompoundDrawables()[3]);
        }
    }

    public APEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setEllipsize(TextUtils.TruncateAt.END);
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.x_sign);
        this.clearIcon = drawable;
        // Bounds must be set before setCompoundDrawables can draw the icon, so this line comes
        // before updateClearIcon.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        updateClearIcon();
        setOnTouchListener(new View.OnTouchListener() {

            // Clears the text when the clear icon (plus a small margin) is tapped
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                APEditText editText = APEditText.this;
                // Without a right drawable, no icon is shown to tap.
                if (editText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // Only ACTION_UP (value 1) triggers a clear.
                if (event.getAction() != 1) {
                    return false;
                }
                // The hit zone extends 15 pixels left of the icon. With width 400, right padding
                // 20 and a 48-pixel icon, any x above 317 clears.
                if (event.getX() > ((float) ((editText.getWidth() - editText.getPaddingRight()) - APEditText.this.clearIcon.getIntrinsicWidth())) - 15.0f) {
                    if (APEditText.this.clearCallback != null) {
                        APEditText.this.clearCallback.apply(null);
                    }
                    editText.setError(null);
                    editText.setText("");
                    APEditText.this.updateClearIcon();
                }
                // Returning false still passes the touch on to onTouchEvent.
                return false;
            }
        });
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                APEditText.this.updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void setOnTextLengthChangedListener(TextLengthListener listener) {
    }

    public void setOnSelectionChangedListener(SelectionChangedListener listener) {
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Re-checks the icon each time focus is gained or lost.
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refreshes the icon before the superclass handles the touch.
        updateClearIcon();
        return super.onTouchEvent(event);
    }

    public void setOnClearCallback(SemiSpinnerCallback clearCallback) {
        this.clearCallback = clearCallback;
    }
}
