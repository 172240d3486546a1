/*
 * Labeled input whose inner field is an auto-complete text view, inflated from its own layout on
 * top of the base labeled-input behaviour.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.resources3.LayoutIds;

import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView;

public class ApLabelAutoComplete extends ApLabelEditText {
    @Override
    public APAutoCompleteTextView getInnerInput() {
        return (APAutoCompleteTextView) super.getInnerInput();
    }

    public ApLabelAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout(boolean loadAlways) {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.view_ap_label_auto_complate, this, loadAlways);
    }
}
