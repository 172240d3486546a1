/*
 * Singleton no-argument callback that forwards each invocation to
 * DashboardDialogActions.onSecondaryAction.
 */
package ir.welvotra.android.dashboard.presentation.setting

import ir.welvotra.android.dashboard.core.DashboardDialogActions

internal object SecondaryActionLambda : Function0<Unit> {
    override fun invoke() {
        DashboardDialogActions.onSecondaryAction()
    }
}
