package core.client.app.mvp.car;

import com.google.android.material.tabs.TabLayout;
import com.cyvirel.app.mvp.car.PlateBindingHelpFragment;

/**
 * Run once the help pager is laid out: the dot of the first page is the selected one.
 */
public class TabSetupRunnable implements Runnable {

    public final PlateBindingHelpFragment fragment;

    public TabSetupRunnable(PlateBindingHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TabLayout tabDots = PlateBindingHelpFragment.getTabDots(fragment);
        if (tabDots != null && tabDots.getTabCount() > 0) {
            tabDots.getTabAt(0).select();
        }
    }
}
