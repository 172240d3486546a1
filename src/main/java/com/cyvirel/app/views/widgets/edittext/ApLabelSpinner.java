/*
 * Labeled input whose field is a spinner. Setup finds the spinner before the base setup runs, so
 * the base's enabled handling can reach it, then applies an optional drop-down width from the AP
 * styleable.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import com.dorlerio.aspardproject.app.R;

public class ApLabelSpinner extends ApLabelEditText {
    public AppCompatSpinner spinner;

    public ApLabelSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout(boolean loadAlways) {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.view_ap_label_spinner, this, loadAlways);
    }

    @Override
    public void setupViews(AttributeSet attrs) {
        // Found first: the base's setupViews calls setEnabled, which reaches the spinner.
        spinner = (AppCompatSpinner) findViewById(ResourceIds.ap_spinner);
        super.setupViews(attrs);
        if (attrs != null) {
            //setup drop down width
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AP);
            // -1 is the fallback when the attribute is absent; only positive pixel sizes are
            // applied, so zero or a missing value keeps the spinner's default drop-down width.
            int width = a.getDimensionPixelSize(R.styleable.AP_android_dropDownWidth, -1);
            if (width > 0) {
                spinner.setDropDownWidth(width);
            }
            // The typed array is recycled on both paths, whether or not a width was applied.
            a.recycle();
        }
    }

    public Spinner getInnerSpinner() {
        return spinner;
    }

    public void setAdapter(BaseAdapter adapter) {
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the spinner's enabled state matched to the row's. This relies on spinner already
        // being set, which setupViews does before the base setup.
        spinner.setEnabled(enabled);
    }
}
