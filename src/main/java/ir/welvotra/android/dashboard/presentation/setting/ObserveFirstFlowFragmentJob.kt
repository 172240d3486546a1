/*
 * Feeds each loading-state value to a LoadingCollector bound to the fragment; collectLatest
 * cancels a still-running handler when newer state arrives.
 */
package ir.welvotra.android.dashboard.presentation.setting

import kotlinx.coroutines.flow.collectLatest

object ObserveFirstFlowFragmentJob {
    suspend fun invoke(thisRef: SettingMainFragment) {
        thisRef.getFragmentViewModel().getLoadingState().collectLatest(LoadingCollector(thisRef))
    }
}
