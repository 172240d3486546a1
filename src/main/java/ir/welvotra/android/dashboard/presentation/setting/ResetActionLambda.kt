/*
 * Singleton no-argument callback that forwards each invocation to
 * DashboardDialogActions.onResetAction.
 */
package ir.welvotra.android.dashboard.presentation.setting

import ir.welvotra.android.dashboard.core.DashboardDialogActions

internal object ResetActionLambda : Function0<Unit> {
    override fun invoke() {
        DashboardDialogActions.onResetAction()
    }
}
