/*
 * Makes the Checkable views added beneath this layout act as one radio group. Each one found,
 * directly or inside nested view groups, gets a click listener that checks it and unchecks every
 * other registered one. Registration happens as children are added, because every addView overload
 * of ViewGroup ends in the three-argument form overridden here.
 */
package com.cyvirel.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LinearRadioGroup extends LinearLayout {

    /**
     * Holds the registered Checkable views in the order they were found; it is a raw list, so each
     * click casts the entries back to Checkable.
     */
    public ArrayList checkables = new ArrayList();

    public LinearRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        registerCheckable(child);
    }

    /**
     * A Checkable is registered and not searched further. Any other view group is walked once, so
     * children added to a nested group later are never registered. Each registration replaces the
     * view's existing click listener.
     */
    public void registerCheckable(View child) {
        if(child instanceof Checkable) {
            checkables.add(child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    for (int i = 0; i < checkables.size(); i++) {
                        Checkable c = (Checkable) checkables.get(i);
                        if (c == clickedView) {
                            c.setChecked(true);
                        } else {
                            c.setChecked(false);
                        }
                    }
                }
            });
        } else if (child instanceof ViewGroup) {
            registerCheckablesIn((ViewGroup) child);
        }
    }

    public void registerCheckablesIn(ViewGroup group) {
        for(int i =0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            registerCheckable(child);
        }
    }

}
