/*
 * A numeric labelled field that takes key input through NumberNormalizer's listener. It registers
 * itself for selection changes so the cursor cannot sit within the first two characters.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dorlerio.aspardproject.views.APEditText;

import app.barcode.NumberNormalizer;

public class ShebaAPLabelEditText extends NumericApLabelEditText implements APEditText.SelectionChangedListener {

    public ShebaAPLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInputMode();
    }

    // Keeps the selection out of the first two characters
    public void onSelectionChanged(int selStart, int selEnd) {
        // Text shorter than two characters has no protected range to enforce.
        if (getText().length() < 2)
            return;
        // For example, a selection of 0 to 5 becomes 2 to 5, and a caret at 1 moves to 2.
        if (selStart < 2) {
            ((EditText) getInnerInput()).setSelection(2, Math.max(2, selEnd));
        }
    }

    public void initInputMode() {
        getInnerInput().setKeyListener(NumberNormalizer.getKeyListener());
        setOnSelectionChange(this);
    }

    public void setSelection(int selection) {
        ((EditText) getInnerInput()).setSelection(selection);
    }
}
