/*
 * Radio group that styles its buttons as joined segments. Field defaults come from resources, and
 * readAttributes overrides them from XML. After inflation, updateChildren styles each child and
 * gives every child except the last a negative margin of one border width, so neighbouring strokes
 * overlap. styleChild builds text colors and a checked or unchecked background. Its corner radii
 * come from SegmentCornerHelper, based on the child's position and the orientation. setTintColor
 * runs the same styling again.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import android.util.TypedValue;

import com.dorlerio.aspardproject.app.R;

public class SegmentedGroup extends RadioGroup {

    //variables used from xml
    public int              tintColor        = getResources().getColor(ColorRes.radio_button_selected_color);
    /**
     * Default checked text color, replaced by the checked_text_color attribute when present.
     */
    public int              checkedTextColor = Color.parseColor("#A0000000");
    /**
     * Kept for the drawable lookups in styleChild.
     */
    public Resources        resources        = getResources();
    public int              borderWidth      = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
    /**
     * Boxed Float. readAttributes stores the XML radius here, and the constructor then hands it to
     * the corner helper.
     */
    public Float            cornerRadius2    = getResources().getDimension(R.dimen.radio_button_conner_radius);



    public SegmentCornerHelper cornerHelper;

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);

        // Created after readAttributes so the helper is built with the XML corner radius.
        cornerHelper = new SegmentCornerHelper(cornerRadius2);
    }

    public final void readAttributes(AttributeSet attrs) {
        // Resolved through the theme and recycled in finally, even if a read throws.
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SegmentedGroup, 0, 0);
        try {
            borderWidth = (int) attributes.getDimension(R.styleable.SegmentedGroup_border_width, getResources().getDimension(R.dimen.radio_button_stroke_border));
            cornerRadius2 = attributes.getDimension(R.styleable.SegmentedGroup_corner_radius, getResources().getDimension(R.dimen.radio_button_conner_radius));
            tintColor = attributes.getColor(R.styleable.SegmentedGroup_tint_color, getResources().getColor(ColorRes.radio_button_selected_color));
            checkedTextColor = attributes.getColor(R.styleable.SegmentedGroup_checked_text_color, checkedTextColor);
        } finally {
            attributes.recycle();
        }
    }

    public void updateChildren() {

        int count = super.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            styleChild(child);
            // The last child is styled before this return, so only its margin change is skipped.
            if (i == count - 1) {
                return; // avoid adding margin on last child
            }
            LayoutParams parms = (LayoutParams) child.getLayoutParams();
            // Copies only width, height and weight, so any other margins from XML are replaced.
            // The cast requires RadioGroup params.
            LayoutParams newparams = new RadioGroup.LayoutParams(parms.width, parms.height, parms.weight);
            if (getOrientation() == HORIZONTAL) {
                // A negative trailing margin of one border width overlaps the neighbours' strokes.
                // With a 2 px border, the next button starts 2 px earlier, so the shared edge is
                // one stroke wide.
                newparams.setMargins(0, 0, -borderWidth, 0);
            } else {
                newparams.setMargins(0, 0, 0, -borderWidth);
            }

            child.setLayoutParams(newparams);

        }
    }

    /* Responsible for applying changes to child */
    @SuppressWarnings("deprecation")
    public final void styleChild(View child) {
        int checkedRes = cornerHelper.getCheckedRes();
        int uncheckedRes = cornerHelper.getUncheckedRes();
        // Pressed gives gray, unpressed and unchecked gives the tint, and unpressed and checked
        // gives checkedTextColor. The first matching state set wins.
        ColorStateList textColors = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed, -android.R.attr.state_checked}, {-android.R.attr.state_pressed, android.R.attr.state_checked}}, new int[]{Color.GRAY, tintColor, checkedTextColor});
        // Every child must be a Button, and its drawables must be GradientDrawable shapes for the
        // casts below.
        Button btn = (Button) child;
        btn.setTextColor(textColors);

        //reusable objects to apply different selectors/states to our child view
        Drawable checked = resources.getDrawable(checkedRes).mutate();//mutate so that the changes doesnt affect others
        Drawable unchecked = resources.getDrawable(uncheckedRes).mutate();

        ((GradientDrawable) checked).setColor(tintColor);
        ((GradientDrawable) checked).setStroke(borderWidth, tintColor);
        ((GradientDrawable) unchecked).setStroke(borderWidth, tintColor);

        ((GradientDrawable) checked).setCornerRadii(cornerHelper.getCornerRadii(child));
        ((GradientDrawable) unchecked).setCornerRadii(cornerHelper.getCornerRadii(child));

        StateListDrawable states = new StateListDrawable();
        // A state list picks the first matching entry, so unchecked buttons use the outline-only
        // drawable and checked ones use the filled one.
        states.addState(new int[]{-android.R.attr.state_checked}, unchecked);
        states.addState(new int[]{android.R.attr.state_checked}, checked);
        child.setBackground(states);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        updateChildren();
    }

    public class SegmentCornerHelper {
        public final int checkedDrawableRes = DrawableIds.radio_checked;
        public final int uncheckedDrawableRes = DrawableIds.radio_unchecked;
        /**
         * Converted to pixels with the display metrics when the helper is created.
         */
        public final float minRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, .1f, getResources().getDisplayMetrics()); //use 0.1dp instead of 0
        public float radius;
        public final float[] leftCornerRadii;
        public final float[] rightCornerRadii;
        public final float[] middleCornerRadii;
        public final float[] singleCornerRadii;
        public final float[] topCornerRadii;
        public final float[] bottomCornerRadii;
        public float[] currentCornerRadii;
        /**
         * Together with lastIndex, remembers the last position seen; -1 forces the first call to
         * compute radii.
         */
        public int lastChildCount = -1;
        public int lastIndex = -1;

        public SegmentCornerHelper(float radius) {
            this.radius = radius;
            // Eight values give x and y radii for top-left, top-right, bottom-right and
            // bottom-left, so the left array rounds only the two left corners.
            leftCornerRadii = new float[]{radius, radius, minRadius, minRadius, minRadius, minRadius, radius, radius};
            rightCornerRadii = new float[]{minRadius, minRadius, radius, radius, radius, radius, minRadius, minRadius};
            middleCornerRadii = new float[]{minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius, minRadius};
            singleCornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            // Used for vertical groups: top rounds both top corners, and bottom rounds both bottom
            // corners.
            topCornerRadii = new float[]{radius, radius, radius, radius, minRadius, minRadius, minRadius, minRadius};
            bottomCornerRadii = new float[]{minRadius, minRadius, minRadius, minRadius, radius, radius, radius, radius};
        }

        //get corner radius according to onscreen position of child
        public float[] getCornerRadii(View child) {

            //Current child properties
            int currentChildCount = getChildCount();
            // indexOfChild gives -1 for a view not in this group; with two or more children that
            // falls through to the middle radii.
            int currentIndex = getChildIndex(child);

            updateCornerRadii(currentChildCount, currentIndex);

            // The result is one of the helper's own arrays, shared by every segment at that
            // position.
            return currentCornerRadii;
        }

        public final void updateCornerRadii(int currentChildCount, int currentIndex) {

            // Update corner radii only if childcount or index changed
            if (lastChildCount != currentChildCount || lastIndex != currentIndex) {

                lastChildCount = currentChildCount;
                lastIndex = currentIndex;

                // One child only
                if (currentChildCount == 1) {
                    currentCornerRadii = singleCornerRadii;
                    return;
                }

                // First child
                if (currentIndex == 0) {
                    currentCornerRadii = getOrientation() == HORIZONTAL ? leftCornerRadii : topCornerRadii;
                    return;
                }

                // Last Child
                if (currentIndex == currentChildCount - 1) {
                    currentCornerRadii = getOrientation() == HORIZONTAL ? rightCornerRadii : bottomCornerRadii;
                    return;
                }

                // Middle children
                currentCornerRadii = middleCornerRadii;
            }
        }

        public final int getChildIndex(View child) {
            return indexOfChild(child);
        }

        public final int getChildCount() {
            return SegmentedGroup.this.getChildCount();
        }

        public int getCheckedRes() {
            return checkedDrawableRes;
        }

        public int getUncheckedRes() {
            return uncheckedDrawableRes;
        }
    }




    public void setTintColor(int tintColor) {
        // The new color applies to the current children when they are styled again; children added
        // later are not styled here.
        this.tintColor = tintColor;
        updateChildren();
    }
}
