/*
 * Auto-complete labeled input whose keys are limited by NumberNormalizer's key listener and whose
 * text is returned in normalized form.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.barcode.NumberNormalizer;
import app.resources3.LayoutIds;

import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView;

public class NumericApLabelAutoComplete extends ApLabelEditText {
    @Override
    public APAutoCompleteTextView getInnerInput() {
        return (APAutoCompleteTextView) super.getInnerInput();
    }

    public NumericApLabelAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the base constructor, which must already have inflated the inner input.
        setupNumericKeyListener();
    }

    private void setupNumericKeyListener() {
        getInnerInput().setKeyListener(NumberNormalizer.getKeyListener());
    }

    @Override
    public View inflateLayout(boolean loadAlways) {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.view_ap_label_auto_complate, this, loadAlways);
    }
    @Override
    public CharSequence getText() {
        // Normalizes on every read, leaving the displayed text exactly as typed.
        return NumberNormalizer.normalize(super.getText().toString());
    }
}
