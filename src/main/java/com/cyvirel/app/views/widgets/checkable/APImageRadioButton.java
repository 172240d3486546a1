/*
 * Image radio button. initView inflates a layout holding one image, reads the image resource and
 * starting checked state from XML, and registers a click listener. The checked state lives in
 * AbsCheckableView, whose setChecked calls updateVisualState here to show the image in full color
 * or grayed and faded.
 */
package com.cyvirel.app.views.widgets.checkable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dorlerio.aspardproject.app.R;


/**
 * APImageRadioButton shows a custom image for radio button and behave as a checkable view
 */
public class APImageRadioButton extends AbsCheckableView {

    public ImageView backgroundImage;


    public APImageRadioButton(Context context) {
        super(context);
        initView(null);
    }

    public APImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public APImageRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @Override
    public void updateVisualState(boolean checked) {
        if (checked) { //Visual checked state
            backgroundImage.setColorFilter(null);
            this.setAlpha(1f);
        } else { //Visual unchecked state
            // Saturation 0 turns the image grayscale and alpha 0.3 fades the whole view, so
            // unchecked buttons look disabled.
            ColorMatrix bwMatrix = new ColorMatrix();
            bwMatrix.setSaturation(0);
            ColorMatrixColorFilter disabledColorFilter = new ColorMatrixColorFilter(bwMatrix);
            backgroundImage.setColorFilter(disabledColorFilter);
            this.setAlpha(0.3f);
        }
    }

    public final void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ap_mobile_operator, this, true);
        backgroundImage = (ImageView) findViewById(R.id.img_background);

        this.setOnClickListener(new CheckableClickListener(this));

        // With no attributes, -1 leaves the layout's image untouched, because
        // setBackgroundResource ignores ids that are not positive.
        int bkgResId = -1;
        boolean checked = false;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MobileOperatorView);
            bkgResId = typedArray.getResourceId(1, -1);
            checked = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }
        setBackgroundResource(bkgResId);
        setChecked(checked);

    }

    @Override
    public void setBackgroundResource(int resId) {
        if (resId > 0)
            backgroundImage.setImageResource(resId);
    }

    @Override
    public void toggle() {
        // This only ever checks: a checked button stays checked, as radio buttons behave, and
        // unchecking must go through setChecked(false).
        if (!isChecked()) {
            setChecked(!isChecked());
        }
    }
}
