/*
 * A card-shaped compound widget with two matching sections, departure and return, each holding
 * previous and next arrows, three text lines and a clickable content area, with a separator
 * between them. The constructor reads a background colour and corner radius from XML attributes
 * and hands them to initView. initView inflates the layout, stores each child in a public field
 * and attaches it. The setters then forward text, visibility and click listeners to those fields,
 * so they only work once initView has run.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dorlerio.aspardproject.app.R;

public class APDoubleNavigator extends LinearLayout {
    public LinearLayout llDepartureContent;
    public LinearLayout llReturnContent;

    public LinearLayout llDepartureNavigator;
    public LinearLayout llReturnNavigator;

    public ImageView imgDeparturePrevArrow;
    public ImageView imgDepartureNextArrow;
    public ImageView imgReturnPrevArrow;
    public ImageView imgReturnNextArrow;

    public TextView tvDepartureTop;
    public TextView tvDepartureCenter;
    public TextView tvDepartureBottom;
    public TextView tvReturnTop;
    public TextView tvReturnCenter;
    public TextView tvReturnBottom;
    public View vSeparator;
    public CardView cvPager;


    /**
     * With null attrs, or no values given in XML, the card uses white and a radius of 4;
     * getDimension returns pixels, so this fallback is 4 px, not 4 dp.
     */
    public APDoubleNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        int backgroundColor = Color.WHITE;
        float cornerRadius = 4;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.APDoubleNavigator, 0, 0);
            if (a != null) {
                backgroundColor = a.getColor(R.styleable.APDoubleNavigator_APDoubleNavigator_backgroundColor
                        , Color.WHITE);
                cornerRadius = a.getDimension(R.styleable.APDoubleNavigator_APDoubleNavigator_cornerRadius,
                        4);
                // The TypedArray is recycled only after both values are read, because reading from
                // it after recycle is not allowed.
                a.recycle();
            }
        }
        initView(context, backgroundColor, cornerRadius);
    }

    /**
     * The layout is inflated with attachToRoot false, so inflate returns the layout's own root
     * rather than this view. The lookups below search only inside that root, and addView at the
     * end attaches it.
     */
    public final void initView(Context context, int backgroundColor, float cornerRadius) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.view_ap_double_navigator, this, false);

        // A missing id gives a null field, so the matching setter later throws
        // NullPointerException. An id bound to another view type throws ClassCastException here.
        this.cvPager = (CardView) root.findViewById(R.id.cvPager);
        // The colour and radius come from the constructor and are applied before the root is
        // attached.
        this.cvPager.setCardBackgroundColor(backgroundColor);
        this.cvPager.setRadius(cornerRadius);

        this.llReturnContent = (LinearLayout) root.findViewById(R.id.llReturnContent);
        this.llDepartureContent = (LinearLayout) root.findViewById(R.id.llDepartureContent);
        this.llReturnNavigator = (LinearLayout) root.findViewById(R.id.llReturnNavigator);
        this.llDepartureNavigator = (LinearLayout) root.findViewById(R.id.llDepartureNavigator);
        this.imgReturnPrevArrow = (ImageView) root.findViewById(R.id.imgReturnPrevArrow);
        this.imgReturnNextArrow = (ImageView) root.findViewById(R.id.imgReturnNextArrow);
        this.imgDeparturePrevArrow = (ImageView) root.findViewById(R.id.imgDeparturePrevArrow);
        this.imgDepartureNextArrow = (ImageView) root.findViewById(R.id.imgDepartureNextArrow);
        this.tvReturnTop = (TextView) root.findViewById(R.id.tvReturnTop);
        this.tvReturnCenter = (TextView) root.findViewById(R.id.tvReturnCenter);
        this.tvReturnBottom = (TextView) root.findViewById(R.id.tvReturnBottom);
        this.tvDepartureTop = (TextView) root.findViewById(R.id.tvDepartureTop);
        this.tvDepartureCenter = (TextView) root.findViewById(R.id.tvDepartureCenter);
        this.tvDepartureBottom = (TextView) root.findViewById(R.id.tvDepartureBottom);
        this.vSeparator = root.findViewById(R.id.vSeparator);

        // The children appear only after this call; until then this LinearLayout is empty.
        this.addView(root);
    }

    /**
     * The colour goes to the inner card rather than this LinearLayout, so callers colour the
     * visible card.
     */
    @Override
    public void setBackgroundColor(int color) {
        cvPager.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int id) {
        cvPager.setBackgroundResource(id);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE; GONE also removes the arrow row from layout, while
     * INVISIBLE keeps its space.
     */
    public void setVisibilityOfReturntNavigator(int visibility) {
        llReturnNavigator.setVisibility(visibility);
    }

    public void setVisibilityOfDepartureNavigator(int visibility) {
        llDepartureNavigator.setVisibility(visibility);
    }

    public void setVisibilityOfSeparator(int visibility) {
        vSeparator.setVisibility(visibility);
    }

    /**
     * Text and visibility of each line are set separately, so hiding a line keeps its text for
     * when it is shown again.
     */
    public void setReturnTopText(String value) {
        tvReturnTop.setText(value);
    }

    public void setVisibilityOfReturnTopText(int visibility) {
        tvReturnTop.setVisibility(visibility);
    }

    public void setReturnCenterText(String value) {
        tvReturnCenter.setText(value);
    }

    public void setVisibilityOfReturnCenterText(int visibility) {
        tvReturnCenter.setVisibility(visibility);
    }

    public void setReturnBottomText(String value) {
        tvReturnBottom.setText(value);
    }

    public void setVisibilityOfReturnBottomText(int visibility) {
        tvReturnBottom.setVisibility(visibility);
    }

    public void setDepartureTopText(String value) {
        tvDepartureTop.setText(value);
    }

    public void setVisibilityOfDepartureTopText(int visibility) {
        tvDepartureTop.setVisibility(visibility);
    }

    public void setDepartureCenterText(String value) {
        tvDepartureCenter.setText(value);
    }

    public void setVisibilityOfDepartureCenterText(int visibility) {
        tvDepartureCenter.setVisibility(visibility);
    }

    public void setDepartureBottomText(String value) {
        tvDepartureBottom.setText(value);
    }

    public void setVisibilityOfDepartureBottomText(int visibility) {
        tvDepartureBottom.setVisibility(visibility);
    }

    /**
     * Each arrow holds one listener, so a later call replaces the earlier one.
     */
    public void setReturnPrevArrowOnClickListener(OnClickListener listener) {
        imgReturnPrevArrow.setOnClickListener(listener);
    }

    public void setReturnNextArrowOnClickListener(OnClickListener listener) {
        imgReturnNextArrow.setOnClickListener(listener);
    }

    public void setDeparturePrevArrowOnClickListener(OnClickListener listener) {
        imgDeparturePrevArrow.setOnClickListener(listener);
    }

    public void setDepartureNextArrowOnClickListener(OnClickListener listener) {
        imgDepartureNextArrow.setOnClickListener(listener);
    }

    /**
     * The listener is set on the whole section container, not on its text views.
     */
    public void setReturnContentOnClickListener(OnClickListener listener) {
        llReturnContent.setOnClickListener(listener);
    }

    public void setDepartureContentOnClickListener(OnClickListener listener) {
        llDepartureContent.setOnClickListener(listener);
    }

}
