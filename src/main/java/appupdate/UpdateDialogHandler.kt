/*
 * Implements AuthFlow purely by delegation: each override passes its argument to one injected
 * action, and startStep and confirm return that action's result.
 */
package appupdate

import androidx.fragment.app.FragmentActivity
import app.update9.ActivityAction
import app.update9.ActivityCheckAction
import app.update9.BooleanAction
import app.update9.StringCallback

internal class UpdateDialogHandler(
    private val shouldShowDialog: ActivityCheckAction,
    private val showMarketUpdateDialogUseCase: ActivityAction,
    private val checkUpdateSync: BooleanAction,
    private val dismissInternalUpdateUseCase: StringCallback
) : AuthFlow {
    override suspend fun startStep(activity: FragmentActivity) =
        shouldShowDialog.check(activity)

    override suspend fun finishStep(activity: FragmentActivity) {
        showMarketUpdateDialogUseCase.run(activity)
    }

    /**
     * The dismissed version string goes unchanged to the injected StringCallback, with no
     * filtering or validation here.
     */
    override fun showMessage(dismissedVersion: String) {
        dismissInternalUpdateUseCase.invoke(dismissedVersion)
    }

    override suspend fun confirm(confirmed: Boolean) =
        checkUpdateSync.run(confirmed)
}
