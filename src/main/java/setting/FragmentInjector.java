package setting;

import ir.welvotra.android.dashboard.presentation.setting.SettingMainFragment;

public interface FragmentInjector {
   /**
    * Member-injection entry point for SettingMainFragment's fields.
    */
   void injectFragment(SettingMainFragment fragment);
}
