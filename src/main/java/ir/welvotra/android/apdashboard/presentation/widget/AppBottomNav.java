/*
 * Bottom navigation bar that drops its background and icon tint when constructed, then registers a
 * layout listener that disables its second menu item once measured.
 */
package ir.welvotra.android.apdashboard.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class AppBottomNav extends BottomNavigationView {
    public AppBottomNav(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackground(null);
        setItemIconTintList(null);

        getViewTreeObserver().addOnGlobalLayoutListener(new TabDisableListener(this));
    }
}
