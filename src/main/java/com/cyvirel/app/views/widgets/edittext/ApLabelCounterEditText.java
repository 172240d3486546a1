/*
 * Displays a count between minus and plus image buttons in a read-only text field. initAttributes,
 * called from the constructor, inflates the layout into this view, reads the text, hint and
 * counter limits from attributes, locks the field and wires both buttons. The limits and a parent
 * passenger count are kept in fields with getters and setters, and the shown text changes only
 * through setText.
 */
package com.cyvirel.app.views.widgets.edittext;

import com.dorlerio.aspardproject.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import m9.CountClickListener;

public class ApLabelCounterEditText extends LinearLayout {

    public ImageView minusButton;
    public ImageView plusButton;
    public EditText editText;
    /**
     * These defaults apply when no attribute overrides them. The setters accept any value,
     * including a minimum above the maximum.
     */
    public int maxCount = 9;
    public int minCount = 0;
    public int parentPassengerCount = 0;

    public ApLabelCounterEditText(Context context, @Nullable AttributeSet set) {
        super(context, set);
        initAttributes(set);
    }

    private View getView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot set to true, the layout is added to this view and the returned view is
        // this view itself, so the lookups below search this layout.
        return inflater.inflate(R.layout.view_ap_label_counter_edit_text, this, true);
    }

    public final void initAttributes(AttributeSet attrs) {
        View view = getView();

        minusButton = view.findViewById(R.id.img_counter_edit_text_minus);
        plusButton = view.findViewById(R.id.img_counter_edit_text_plus);
        editText = view.findViewById(R.id.edt_counter_edit_text_input);
        String text = "0";
        String hint = "0";
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ApLabelCounterEditText);
            if (typedArray != null) {
                // When attributes exist but the text or hint is absent, getString gives null and
                // replaces the "0" defaults; the field then shows empty, while getText still
                // reports "0".
                text = typedArray.getString(R.styleable.ApLabelCounterEditText_android_text);
                hint = typedArray.getString(R.styleable.ApLabelCounterEditText_android_hint);
                maxCount = typedArray.getInteger(R.styleable.ApLabelCounterEditText_maxCount, 9);
                minCount = typedArray.getInteger(R.styleable.ApLabelCounterEditText_minCount, 0);
                parentPassengerCount = typedArray.getInteger(R.styleable.ApLabelCounterEditText_parentPassengerCount, 0);
                typedArray.recycle();
            }

        }

        editText.setText(text);
        editText.setHint(hint);
        // Because the field is disabled and has no key listener, it takes no typing.
        editText.setEnabled(false);
        editText.setKeyListener(null);

        minusButton.setOnClickListener(this::onMinusClick);
        plusButton.setOnClickListener(this::onPlusClick);
    }

    public void setParentPassengerCount(int value) {
        this.parentPassengerCount = value;
    }

    public final void onPlusClick(View view) {
    }

    public final void onMinusClick(View view) {

    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setCountClickListener(CountClickListener busSelectSeatViewModel) {

    }

    /**
     * Returns the raw text, which may be empty, unlike getText.
     */
    public String getCurrentValue() {
        return editText.getText().toString();
    }



    public int getParentPassengerCount() {
        return parentPassengerCount;
    }

    @NonNull
    public String getText() {
        // An empty field yields "0", so callers always receive a non-empty string.
        if (!editText.getText().toString().equals("") && !editText.getText().toString().isEmpty())
            return editText.getText().toString();
        return "0";
    }

    /**
     * Null or empty input is ignored and the current text is kept, so this method cannot clear the
     * field.
     */
    public void setText(String text) {
        if (text != null && !text.isEmpty()) {
            editText.setText(text);
        }
    }

}
