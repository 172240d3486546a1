/*
 * Pairs an editable field with a read-only label that mirror each other, next to an icon. The text
 * and formatting setters write the same setting to both views, and setEnable shows one view and
 * hides the other, so switching modes keeps the text, hint, gravity and limits the same. initView
 * inflates the layout into this view and applies the XML attributes through these same setters.
 * With no attributes, it stops after finding the views and leaves the layout defaults.
 */
package com.cyvirel.app.views.widgets.edittext;

import com.dorlerio.aspardproject.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ApLabelWithIcon extends LinearLayout {


    public EditText editText;
    public TextView label;
    public ImageView icon;

    public ApLabelWithIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs, 0, 0);
    }

    /**
     * Multiplies the field's current layout height by the line count and copies the result to the
     * label; for example, a 48-pixel field set to 3 lines becomes 144 pixels. The multiplication
     * starts from the current height, so each further call compounds it.
     */
    private void setMultipleLine(int lines) {
        this.editText.setSingleLine(false);
        this.editText.setLines(lines);
        this.editText.getLayoutParams().height *= lines;
        this.label.setSingleLine(false);
        this.label.setLines(lines);
        this.label.getLayoutParams().height = this.editText.getLayoutParams().height;
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_ap_label_with_icon, this, true);
        label = view.findViewById(R.id.textbox_view_ap_label_with_icon);
        editText = view.findViewById(R.id.editbox_view_ap_label_with_icon);
        icon = view.findViewById(R.id.icon_view_ap_label_with_icon);
        if (attrs == null) {
            return;
        }
        // The defaults are a maximum length of 40, one line, centred gravity, plain text input, no
        // IME action and a centre-inside icon. A text size of -1 marks the size as not set.
        TypedArray typedValue = getContext().obtainStyledAttributes(attrs, R.styleable.APLabelWithIcon);
        String text = typedValue.getString(R.styleable.APLabelWithIcon_android_text);
        String hint = typedValue.getString(R.styleable.APLabelWithIcon_android_hint);
        int maxLength = typedValue.getInteger(R.styleable.APLabelWithIcon_android_maxLength, 40);
        int lines = typedValue.getInteger(R.styleable.APLabelWithIcon_android_lines, 1);
        int gravity = typedValue.getInt(R.styleable.APLabelWithIcon_android_gravity, Gravity.CENTER);
        int inputType = typedValue.getInt(R.styleable.APLabelWithIcon_android_inputType, InputType.TYPE_CLASS_TEXT);
        int imeOptions = typedValue.getInt(R.styleable.APLabelWithIcon_android_imeOptions, EditorInfo.IME_NULL);
        int textSize = typedValue.getDimensionPixelSize(R.styleable.APLabelWithIcon_labelTextSize, -1);
        // The attribute integer is used as an index into ImageView.ScaleType.values(), which
        // relies on the attribute's numbering matching the enum order; a value outside that range
        // would throw.
        int scaleType = typedValue.getInt(R.styleable.APLabelWithIcon_android_scaleType, ImageView.ScaleType.CENTER_INSIDE.ordinal());
        int iconResId = typedValue.getResourceId(R.styleable.APLabelWithIcon_android_src, 0);
        boolean enable = typedValue.getBoolean(R.styleable.APLabelWithIcon_enable, true);

        typedValue.recycle();

        if (text != null) {
            setText(text);
        }

        setHint(hint);
        setLines(lines);
        setGravity(gravity);
        setInputType(inputType);
        setImeOptions(imeOptions);

        setMaxLength(maxLength);
        // setEnable runs on every path that has attributes, so after init exactly one of the field
        // and the label is visible.
        setEnable(enable);
        // Only a positive size from labelTextSize is applied, in pixels; otherwise the layout's
        // own size stays.
        if (textSize > 0) {
            setTextSizePx(textSize);
        }

        setImageResource(iconResId);
        setScaleType(ImageView.ScaleType.values()[scaleType]);
    }

    public final void setSingleLineMode() {
        editText.setSingleLine(true);
        label.setSingleLine(true);
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * In disabled mode the label shows and the field becomes INVISIBLE, not GONE, so both keep
     * reserving space and the layout does not shift.
     */
    public void setEnable(boolean enable) {
        if (!enable) {
            label.setVisibility(VISIBLE);
            editText.setVisibility(INVISIBLE);
        } else {
            editText.setVisibility(VISIBLE);
            label.setVisibility(INVISIBLE);
        }
    }

    /**
     * The error goes to whichever view is visible, and that view takes focus. If both are visible,
     * both get the error and the label requests focus last.
     */
    public void setError(String error) {
        if (editText.getVisibility() == VISIBLE) {
            editText.setError(error);
            editText.requestFocus();
        }
        if (label.getVisibility() == VISIBLE) {
            label.setError(error);
            label.requestFocus();
        }
    }

    @Override
    public void setGravity(int gravity) {
        editText.setGravity(gravity);
        label.setGravity(gravity);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
        label.setHint(hint);
    }

    public void setImageResource(int resourceId) {
        icon.setImageResource(resourceId);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
        label.setImeOptions(imeOptions);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
        label.setInputType(inputType);
    }

    /**
     * A count of zero or less is treated as a single line.
     */
    public void setLines(int lines) {
        if (lines <= 1) {
            setSingleLineMode();
        } else {
            setMultipleLine(lines);
        }
    }

    /**
     * Each call replaces all existing input filters on both views with a single length filter.
     */
    public void setMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        label.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        icon.setScaleType(scaleType);
    }

    /**
     * Setting text also clears any error shown on either view.
     */
    public void setText(String text) {
        editText.setText(text);
        label.setText(text);
        editText.setError(null);
        label.setError(null);
    }

    /**
     * This size is in sp, the TextView default unit, while setTextSizePx takes pixels for sizes
     * already resolved from attributes.
     */
    public void setTextSize(float size) {
        editText.setTextSize(size);
        label.setTextSize(size);
    }

    private void setTextSizePx(float size) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
