/*
 * Forwards a no-argument callback to DashboardDialogActions.onError with the fixed "Activation
 * Error" message.
 */
package ir.welvotra.android.dashboard.presentation.setting

import ir.welvotra.android.dashboard.core.DashboardDialogActions

object ActivationErrorAction : Function0<Unit> {

    override fun invoke() {
        DashboardDialogActions.onError("Activation Error")
    }
}
