/*
 * Contract for injecting dependencies into an AboutUsActivity instance.
 */
package aboutus;

import ir.welvotra.android.dashboard.presentation.setting.about.AboutUsActivity;

public interface AboutUsActivityInjector {
    void injectActivity(AboutUsActivity activity);
}
