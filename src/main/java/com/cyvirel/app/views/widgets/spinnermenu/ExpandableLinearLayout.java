package com.cyvirel.app.views.widgets.spinnermenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout that is either expanded (its content shown) or collapsed (hidden, taking no
 * space). It starts collapsed; toggle switches between the two, and relayout measures the content
 * again after it changed while expanded.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded = false;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public void relayout() {
        requestLayout();
    }
}
