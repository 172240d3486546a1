/*
 * Labeled field inflated from a text-view layout. It switches the base into text-view mode and
 * passes selection, clear and focus callbacks to the inner view when that view is a
 * SemiSpinnerTextView.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvirel.app.views.widgets.SemiSpinnerTextView;

import app.callback5.SemiSpinnerCallback;
import app.resources3.LayoutIds;

public class ApLabelTextView extends ApLabelEditText {

    public ApLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout(boolean loadAlways) {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.view_ap_label_text_view, this, loadAlways);
    }

    @Override
    public void setupViews(AttributeSet attrs) {
        // Set before super.setupViews so that the base setup already reads text-view mode as true.
        textViewMode = true;
        super.setupViews(attrs);
    }

    public void setOnClearCallback(SemiSpinnerCallback c) {
        // Each of these setters does nothing when the inner view is any other type.
        if (innerView instanceof SemiSpinnerTextView) {
            ((SemiSpinnerTextView) innerView).setOnClearCallback(c);
        }
    }

    public void setOnSelected(SemiSpinnerCallback c) {
        if (innerView instanceof SemiSpinnerTextView) {
            ((SemiSpinnerTextView) innerView).setOnSelected(c);
        }
    }

    public void setOnFocusChanged(android.view.View.OnFocusChangeListener l) {
        if (innerView instanceof SemiSpinnerTextView) {
            innerView.setOnFocusChangeListener(l);
        }
    }
}
