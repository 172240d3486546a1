/*
 * Read-only plate widget that shows an area code and a middle value in two text views. Each setter
 * stores its string and calls refreshViews, which copies both fields into the views. In
 * layout-editor preview initViews returns early, the views stay null, and refreshViews does
 * nothing.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;

public class APCarPlateView extends BaseCustomView {
    public TextView areaCodeView;
    public TextView middleNoView;
    public String areaCode;
    public String middleNo;

    public APCarPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewLayoutResourceId() {
        return R.layout.view_car_plate;
    }


    @Override
    public void initViews(AttributeSet attrs) {
        if (isInEditMode())
            return;
        areaCodeView = findViewById(R.id.txt_plate_area_code);
        middleNoView = findViewById(R.id.txt_middle_plate);
    }

    @Override
    public void refreshViews() {
        if (areaCodeView != null) areaCodeView.setText(areaCode);
        if (middleNoView != null) middleNoView.setText(middleNo);
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        refreshViews();
    }

    public void setMiddleNo(String middleNo) {
        this.middleNo = middleNo;
        refreshViews();
    }
}
