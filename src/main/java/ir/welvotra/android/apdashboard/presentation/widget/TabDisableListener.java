/*
 * Global-layout listener that waits until its view has a nonzero measured width and height, then
 * unregisters itself and disables the menu item at index 1.
 */
package ir.welvotra.android.apdashboard.presentation.widget;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

// Disables the second menu item once the view has been measured.
public final class TabDisableListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public TabDisableListener(View view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (!view.getViewTreeObserver().isAlive()) return;
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            // Unregistering before touching the menu means later layout passes skip this work, so
            // the item is disabled at most once.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The cast requires the view to be an AppBottomNav; any other view throws
            // ClassCastException here.
            AppBottomNav nav = (AppBottomNav) view;
            MenuItem item = nav.getMenu().getItem(1);
            item.setEnabled(false);
        }
    }
}
