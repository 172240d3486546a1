package ir.payment.android.common.widget.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A page listener where only the selected page matters; scrolling callbacks do nothing unless a
 * listener overrides them (DefaultImpls holds their empty defaults).
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onPageScrollStateChanged(PageChangeListener listener, int state) {
        }

        public static void onPageScrolled(PageChangeListener listener, int position, float positionOffset, int positionOffsetPixels) {
        }
    }
}
