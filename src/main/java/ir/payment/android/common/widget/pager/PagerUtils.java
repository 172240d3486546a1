package ir.payment.android.common.widget.pager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager set-up of the older home: every page is kept alive (the host hands data to each page), and
 * the pager starts on its first page.
 */
public final class PagerUtils {
    private PagerUtils() {
    }

    public static void setup(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        }
        viewPager.setCurrentItem(0, false);
    }
}
