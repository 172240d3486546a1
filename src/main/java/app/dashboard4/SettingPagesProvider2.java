/*
 * Contract that builds a raw List from SettingPages and a boolean flag.
 */
package app.dashboard4;

import ir.welvotra.android.dashboard.data.local.setting.SettingPages;

import java.util.List;

public interface SettingPagesProvider2 {
    List getPages(SettingPages settingPages, boolean flag);
}
