/*
 * Returns the data source's settings list for the given page, passing the flag through unchanged.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import ir.welvotra.android.dashboard.data.local.setting.SettingPages

internal class SettingPagesProvider(private val repository: DashboardDataSource) : SettingPagesProvider2 {
    override fun getPages(page: SettingPages, flag: Boolean): List<*> {
        return repository.getSettings(page, flag)
    }
}
