/*
 * Collects the lock-transaction toggle flow with collectLatest, handling each value with a
 * LockToggleCollector.
 */
package ir.welvotra.android.dashboard.presentation.setting

import kotlinx.coroutines.flow.collectLatest

class LockStateCollector(private val fragment: SettingMainFragment) {

    suspend fun collect() {
        fragment.getFragmentViewModel().getLockTransactionToggle().collectLatest(LockToggleCollector(fragment))
    }
}
