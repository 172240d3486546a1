package com.cyvirel.app.views.widgets.checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that keeps at most one of its Checkable children checked, as a RadioGroup does for
 * radio buttons: tapping a child checks it and unchecks the others. Children are told apart by id.
 */
public class CheckableGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;

    public CheckableGroup(Context context) {
        super(context);
    }

    public CheckableGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof Checkable) {
            if (((Checkable) child).isChecked()) {
                check(child.getId());
            }
            child.setOnClickListener(v -> check(v.getId()));
        }
    }

    /** Checks the child with this id and unchecks the others; View.NO_ID unchecks all. */
    public void check(int id) {
        if (id == checkedId) {
            return;
        }
        checkedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(id != View.NO_ID && child.getId() == id);
            }
        }
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    /** The id of the checked child, or View.NO_ID when none is checked. */
    public int getCheckedCheckableViewId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
