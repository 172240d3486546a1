/*
 * Auto-resizing text view that takes a white box background from a layout attribute. The
 * constructor sets the hint color and padding and reads the roundBackground direction.
 * applyBackground then maps that direction to a left half-rounded, fully rounded or right
 * half-rounded drawable, or to a plain white color for any other value.
 */
package com.cyvirel.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import com.dorlerio.aspardproject.app.R;

import com.cyvirel.app.views.widgets.AutoResizeTextView;

public class AutoResizeTextViewRounded extends AutoResizeTextView {

    /**
     * Direction code. -1, 0 and 1 select drawables, and anything else gives a plain white color.
     */
    public int backgroundDirection;

    public AutoResizeTextViewRounded(Context context, AttributeSet attrs) {
        super(context,attrs);
        readAttributes(attrs);

    }

    public final void applyBackground(int direction) {
        switch (direction) {
            case -1: {
                setBackgroundResource(DrawableIds.half_rounded_left_white_box_bg);
               break;
            }
            case 0: {
                setBackgroundResource(DrawableIds.rounded_white_box_bg);
                break;
            }
            case 1: {
                setBackgroundResource(DrawableIds.half_rounded_right_white_box_bg);
                break;
            }
            // Any value other than -1, 0 or 1 ends here, including the -10 used when the attribute
            // is absent.
            default:{
                setBackgroundColor(getResources().getColor(ColorRes.white));
            }
        }
    }

    public void readAttributes(AttributeSet attrs) {
        //text color of hint
        setHintTextColor(getResources().getColor(ColorRes.dTextColor));

        //set default padding around text view
        this.setPadding(3, 3, 3, 3);

        // With null attributes the field keeps its initial 0, so the fully rounded box is applied.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.roundBackground);
            backgroundDirection = typedArray.getInt(R.styleable.roundBackground_background_direction, -10);
            typedArray.recycle();
        }
        applyBackground(backgroundDirection);
    }
}
