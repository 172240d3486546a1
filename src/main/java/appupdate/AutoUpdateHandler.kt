/*
 * Implements FragmentStep by delegation: startStep calls show on the injected dialog action, and
 * finishStep returns whatever perform on the update action returns.
 */
package appupdate

import androidx.fragment.app.FragmentActivity
import app.update9.ActivityDialogAction
import app.update9.ActivityUpdateAction

internal class AutoUpdateHandler(
    private val shouldShowDialog: ActivityUpdateAction,
    private val autoUpdateFlowUseCase: ActivityDialogAction
) : FragmentStep {
    override suspend fun startStep(activity: FragmentActivity) {
        autoUpdateFlowUseCase.show(activity)
    }

    override suspend fun finishStep(activity: FragmentActivity) =
        shouldShowDialog.perform(activity)
}
