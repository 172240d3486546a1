/*
 * Contract for injecting dependencies into an AboutUsFragment instance.
 */
package aboutus;

import ir.welvotra.android.dashboard.presentation.setting.about.AboutUsFragment;

public interface AboutUsFragmentInjector {
    void injectFragment(AboutUsFragment fragment);
}
