/*
 * Shows a titled pair of radio buttons and turns the choice into an integer. Each button carries a
 * value from the XML attributes, and selectedValue holds the value of the last choice. initView,
 * run from the constructor, inflates the layout, applies title and label styling, hooks a listener
 * on the radio group that maps the checked button id to its value, and attaches the tree.
 * setSelection makes a choice from code, and setEnabled toggles both buttons together with the
 * background.
 */
package com.cyvirel.app.views.widgets.checkable;

import app.resources3.DrawableIds;
import com.dorlerio.aspardproject.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MultiChoiceRadioButton extends LinearLayout {

    /**
     * Names the two buttons for setSelection: FirstRadio maps to firstValue and SecondRadio to
     * secondValue.
     */
    public enum RadioOption {
        FirstRadio,
        SecondRadio
    }

    public TextView titleView;
    public RadioGroup radioGroup;
    public TextView firstTitleView;
    public AppCompatRadioButton firstBox;
    public TextView secondTitleView;
    public AppCompatRadioButton secondBox;
    /**
     * These are set only from attributes. With no attribute set, both stay at Java's default of 0,
     * so the two choices give the same value.
     */
    public int firstValue;
    public int secondValue;
    /**
     * Stays null until a choice is made by a tap or by setSelection, so callers of
     * getSelectedValue must handle null.
     */
    public Integer selectedValue = null;
    
    public ConstraintLayout rootLayout;

    public MultiChoiceRadioButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiChoiceRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    public final void initView(AttributeSet attrs, int defStyle) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_multi_choice_radio_button, this, false);

        rootLayout = view.findViewById(R.id.viewMultiChoiceRoot);

        titleView = (TextView) view.findViewById(R.id.viewMultiChoiceTitle);
        radioGroup = (RadioGroup) view.findViewById(R.id.viewMultiChoiceGroup);
        firstTitleView = (TextView) view.findViewById(R.id.viewMultiChoiceFirstTitle);
        firstBox = (AppCompatRadioButton) view.findViewById(R.id.viewMultiChoiceFirstBox);
        secondTitleView = (TextView) view.findViewById(R.id.viewMultiChoiceSecondTitle);
        secondBox = (AppCompatRadioButton) view.findViewById(R.id.viewMultiChoiceSecondBox);

        if (attrs != null) {
            // defStyle is passed as the default style attribute, so a theme style can supply
            // values that the XML leaves out.
            TypedArray attrArray = getContext().obtainStyledAttributes(attrs, R.styleable.MultiChoiceRadioButton, defStyle, 0);
            if (attrArray != null) {
                String title = attrArray.getString(R.styleable.MultiChoiceRadioButton_android_text);
                int titleColor = attrArray.getColor(R.styleable.MultiChoiceRadioButton_android_textColor, Color.BLACK);
                // Sizes come back in pixels and are applied with COMPLEX_UNIT_PX, so no second
                // density scaling happens. The fallback of 20 means 20 raw pixels, not 20 sp.
                int titleSize = attrArray.getDimensionPixelSize(R.styleable.MultiChoiceRadioButton_android_textSize, 20);
                String firstTitle = attrArray.getString(R.styleable.MultiChoiceRadioButton_firstLabel);
                String secondTitle = attrArray.getString(R.styleable.MultiChoiceRadioButton_secondLabel);
                int labelColor = attrArray.getColor(R.styleable.MultiChoiceRadioButton_labelTextColor, Color.BLACK);
                int lableTextSize = attrArray.getDimensionPixelSize(R.styleable.MultiChoiceRadioButton_radioLabelTextSize, 20);

                // The defaults of 0 and 1 keep the two values distinct when these attributes are
                // left out.
                firstValue = attrArray.getInteger(R.styleable.MultiChoiceRadioButton_valueFirst, 0);
                secondValue = attrArray.getInteger(R.styleable.MultiChoiceRadioButton_valueSecond, 1);

                if (title != null) {
                    titleView.setText(title);
                }

                titleView.setTextColor(titleColor);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

                // A missing label keeps the text from the layout, while the label colour and size
                // are applied either way.
                if (firstTitle != null) {
                    firstTitleView.setText(firstTitle);
                }
                if (secondTitle != null) {
                    secondTitleView.setText(secondTitle);
                }

                firstTitleView.setTextColor(labelColor);
                secondTitleView.setTextColor(labelColor);

                firstTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lableTextSize);
                secondTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lableTextSize);

                attrArray.recycle();

            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group's check is cleared, leaves the previous
                // value in place.
                if (checkedId == R.id.viewMultiChoiceFirstBox) {
                    selectedValue = firstValue;
                } else if (checkedId == R.id.viewMultiChoiceSecondBox) {
                    selectedValue = secondValue;
                }
            }
        });


        addView(view);
    }

    public Integer getSelectedValue() {
        return selectedValue;
    }

    /**
     * Only the two buttons are enabled or disabled; the swap between the white and gray rounded
     * drawables shows the state on the whole box.
     */
    @Override
    public void setEnabled(boolean enabled) {
        firstBox.setEnabled(enabled);
        secondBox.setEnabled(enabled);
        if (enabled) {
            rootLayout.setBackgroundDrawable(getContext().getResources().getDrawable(DrawableIds.rounded_white_box_bg));
        }else {
            rootLayout.setBackgroundDrawable(getContext().getResources().getDrawable(DrawableIds.rounded_gray_box_bg));
        }
    }

    /**
     * The value is assigned directly as well as through checking the button, so getSelectedValue
     * reflects the choice as soon as this returns.
     */
    public void setSelection(RadioOption radioOption) {
        switch (radioOption) {
            case FirstRadio :
                firstBox.setChecked(true);
                selectedValue = firstValue;
                break;
            case SecondRadio :
                secondBox.setChecked(true);
                selectedValue = secondValue;
                break;
        }
    }
}
