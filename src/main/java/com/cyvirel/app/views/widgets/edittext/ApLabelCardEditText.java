/*
 * Card-number variant of ApLabelAutoComplete that inflates its own label layout and gives the
 * inner input the NumberNormalizer key listener. The key listener is installed right after the
 * superclass constructor returns.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView;

import app.barcode.NumberNormalizer;

import com.dorlerio.aspardproject.app.R;

public final class ApLabelCardEditText extends ApLabelAutoComplete {
    public ApLabelCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupKeyListener();
    }

    @Override
    public View inflateLayout(boolean attachToRoot) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.view_ap_label_card, this, attachToRoot);
    }

    public final void setupKeyListener() {
        getInnerInput().setKeyListener(NumberNormalizer.getKeyListener());
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setTextWithClearOnTouch(String initialText) {
        setText(initialText);

        final ApLabelCardEditText text = this;
        // Touching the input clears the shown text and hides the input line.
        innerInput.setOnTouchListener((view, motionEvent) -> {
            text.innerInput.setText("");
            text.inputLine.setVisibility(View.GONE);
            ((APAutoCompleteTextView) text.innerInput).updateClearIcon();
            // Returning true consumes every touch, so the input's own touch handling never runs
            // while this listener is set.
            return true;
        });
    }
}
