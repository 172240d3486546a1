package com.cyvirel.app.views.widgets.spinnermenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout that is either expanded (its content shown) or collapsed (hidden, taking no
 * space). It starts collapsed; toggle switches between the two (and tells the listener), and
 * relayout measures the content again after it changed while expanded.
 */
public class ExpandableLinearLayout extends LinearLayout {

    /**
     * Told after each toggle whether the layout is now expanded or collapsed.
     */
    public interface Listener {
        void onExpanded();

        void onCollapsed();
    }

    private boolean expanded = false;
    private Listener listener;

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
        if (listener != null) {
            if (expanded) {
                listener.onExpanded();
            } else {
                listener.onCollapsed();
            }
        }
    }

    /** Closes the layout when it is open (telling the listener, as toggle does). */
    public void collapse() {
        if (expanded) {
            toggle();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void relayout() {
        requestLayout();
    }
}
