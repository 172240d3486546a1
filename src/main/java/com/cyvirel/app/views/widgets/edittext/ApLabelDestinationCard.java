/*
 * A numeric labelled field whose layout holds an auto-complete input. setClickOnHoleViewListener
 * sends clicks on the widget, its label and its content area, and touches on the input, to one
 * listener.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import ir.welvotra.android.core.ui.legacy.widgets.APAutoCompleteTextView;

import com.dorlerio.aspardproject.app.R;

public class ApLabelDestinationCard extends NumericApLabelEditText {

    public ApLabelDestinationCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout(boolean attacheRoot) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout must hold an APAutoCompleteTextView as the inner input, since getInnerInput
        // casts to that type.
        return inflater.inflate(R.layout.view_ap_label_auto_complate, this, attacheRoot);
    }

    /**
     * set callback for all click holes on view.
     *
     * @param listener {@link android.view.View.OnClickListener}
     */
    public void setClickOnHoleViewListener(final View.OnClickListener listener) {
        setOnClickListener(listener);
        label.setOnClickListener(listener);
        contentLayout.setOnClickListener(listener);
        // The input gets a touch listener instead of a click listener. It fires the callback on
        // ACTION_DOWN and returns false, so the input still handles the touch itself.
        getInnerInput().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    listener.onClick(v);
                }
                return false;
            }
        });
    }

    @Override
    public APAutoCompleteTextView getInnerInput() {
        return (APAutoCompleteTextView) super.getInnerInput();
    }
}
