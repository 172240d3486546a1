/*
 * Injection entry point that fills a SettingActivity's dependencies.
 */
package setting;

import ir.welvotra.android.dashboard.presentation.setting.SettingActivity;

public interface ActivityInjector {
   void injectActivity(SettingActivity activity);
}
