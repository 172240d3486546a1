/*
 * A circular LinearLayout that acts as a checkbox: each click flips checked, and setChecked swaps
 * the background between the plain circle and a bordered one.
 */
package com.cyvirel.app.views.widgets.checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dorlerio.aspardproject.app.R;

public class APCircleCheckboxLayout extends LinearLayout {

    public Context context;
    /**
     * Starts false to match the plain background set in initView.
     */
    public boolean checked = false;

    public APCircleCheckboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public final void initView(Context context) {
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_button_green_2));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through setChecked so the background follows the new state.
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The background is reset on every call, even when the state is unchanged.
        if (checked) {
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_button_green_2_with_border));
        } else {
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_button_green_2));
        }
    }


}
