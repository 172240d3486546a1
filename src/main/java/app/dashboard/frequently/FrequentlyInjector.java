/*
 * Injector contract whose single method fills a FrequentlyFragment's dependencies.
 */
package app.dashboard.frequently;

import ir.welvotra.android.dashboard.presentation.setting.frequently.FrequentlyFragment;

public interface FrequentlyInjector {
    void injectFrequentlyFragment(FrequentlyFragment fragment);
}
