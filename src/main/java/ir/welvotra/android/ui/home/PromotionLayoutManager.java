/*
 * Linear layout manager whose right-to-left layout follows the current app language rather than
 * the view's own direction.
 */
package ir.welvotra.android.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvirel.app.App;

public final class PromotionLayoutManager extends LinearLayoutManager {
    protected PromotionLayoutManager() {
        super(null);
    }

    @Override
    public boolean isLayoutRTL() {
        return App.lang().isRtl();
    }
}
