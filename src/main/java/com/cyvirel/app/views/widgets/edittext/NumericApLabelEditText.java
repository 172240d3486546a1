/*
 * Labeled edit text that installs NumberNormalizer's key listener at construction and returns its
 * text through NumberNormalizer.normalize.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;

import app.barcode.NumberNormalizer;

public class NumericApLabelEditText extends ApLabelEditText {

    public NumericApLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNumericKeyListener();
    }

    public void setupNumericKeyListener() {
        getInnerInput().setKeyListener(NumberNormalizer.getKeyListener());
    }

    @Override
    public CharSequence getText() {
        // Only the returned copy is normalized; the field keeps what was entered.
        return NumberNormalizer.normalize(super.getText().toString());
    }

}
