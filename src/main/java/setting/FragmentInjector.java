package setting;

import ir.welvotra.android.dashboard.presentation.setting.SettingFragment;

public interface FragmentInjector {
   /**
    * Member-injection entry point for SettingFragment's fields.
    */
   void injectFragment(SettingFragment fragment);
}
