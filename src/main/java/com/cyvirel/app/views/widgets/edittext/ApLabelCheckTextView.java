/*
 * Labeled text row carrying a check box, where the check state lives entirely in the box and both
 * box changes and row clicks go through it. Box changes are forwarded to the widget listener with
 * this row as the source. A click either toggles or only checks, depending on toggleable. The row
 * background follows the enabled state.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.cyvirel.app.views.widgets.checkable.CheckableWidget;

import app.barcode.DrawableUtils;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

public class ApLabelCheckTextView extends ApLabelTextView implements CheckableWidget {
    public CheckBox checkBox;
    /**
     * When false, a click can check the row but never uncheck it.
     */
    public boolean toggleable;
    /**
     * May be null, in which case check changes are not reported.
     */
    public CheckedChangeListener checkedChangeListener;

    public ApLabelCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout(boolean loadAlways) {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.view_ap_label_check_text_view, this, loadAlways);
    }

    @Override
    public void setupViews(AttributeSet attrs) {
        super.setupViews(attrs);
        // The box is looked up only after super.setupViews returns, so any code run during the
        // base setup sees checkBox as null.
        checkBox = (CheckBox) findViewById(ResourceIds.chk_item);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Fires for every change of the box, whether from a click, setChecked or toggle,
                // and reports this row rather than the box itself.
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(ApLabelCheckTextView.this, b);
                }
            }
        });

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In non-toggleable mode the row acts like a radio option: once checked, further
                // clicks leave it checked.
                if (toggleable) {
                    toggle();
                } else {
                    if (!isChecked()) {
                        setChecked(true);
                    }
                }
            }
        });
    }

    @Override
    public void setOnCheckedChangeWidgetListener(CheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public void setToggleable(boolean toggleable) {
        this.toggleable = toggleable;
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null checks cover calls made before setupViews has found the box; such calls leave
        // the background unchanged.
        if (enabled) {
            if (checkBox != null) {
                DrawableUtils.setBackground(this, ContextCompat.getDrawable(getContext(),
                        DrawableIds.rounded_white_box_bg), false);
            }
        } else {
            if (checkBox != null) {
                DrawableUtils.setBackground(this, ContextCompat.getDrawable(getContext(),
                        DrawableIds.rounded_gray_box_bg), false);
            }
        }
    }
}
