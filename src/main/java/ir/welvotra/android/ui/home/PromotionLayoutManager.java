package ir.welvotra.android.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;

import core.app.main.App;

public final class PromotionLayoutManager extends LinearLayoutManager {
    protected PromotionLayoutManager() {
        super(null);
    }

    /**
     * Layout direction comes from the app's display settings and is true when right-to-left.
     */
    @Override
    public boolean Q() {
        return App.getInstance().getDisplaySettings().isRtl();
    }
}
