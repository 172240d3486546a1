/*
 * Reacts only to true values: it sets the lock-transaction switch item to the opposite of the
 * fragment's current enabled state. False values are ignored.
 */
package ir.welvotra.android.dashboard.presentation.setting

import ir.welvotra.android.dashboard.data.local.setting.SettingPages

class LockToggleCollector(private val fragment: SettingMainFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        if (value) {
            fragment.updateSwitchItemFromStatic(!fragment.isLockTransactionEnabled(), SettingPages.ActionLockTransaction)
        }
    }
}
