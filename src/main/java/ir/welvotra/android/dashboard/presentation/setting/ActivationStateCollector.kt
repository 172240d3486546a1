/*
 * Collects the fragment view model's activation state with collectLatest and passes each value to
 * a ShowRetryDialogJob; when a newer value arrives, handling of the older one is cancelled.
 */
package ir.welvotra.android.dashboard.presentation.setting

import kotlinx.coroutines.flow.collectLatest

class ActivationStateCollector(private val fragment: SettingMainFragment) {

    suspend fun collect() {
        fragment.getFragmentViewModel().getActivationState().collectLatest(ShowRetryDialogJob(fragment))
    }
}
