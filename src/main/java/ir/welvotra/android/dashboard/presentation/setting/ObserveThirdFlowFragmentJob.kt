/*
 * Turns each error-message event from the view model into a one-button dialog. The dialog has the
 * general error title and the message text, and is shown on the parent fragment manager.
 * Confirming passes the same text to DashboardDialogActions.
 */
package ir.welvotra.android.dashboard.presentation.setting

import app.dialog2.MessageDialog
import app.resources5.StringResources
import ir.welvotra.android.dashboard.core.DashboardDialogActions
import kotlinx.coroutines.flow.collectLatest

object ObserveThirdFlowFragmentJob {
    suspend fun invoke(thisRef: SettingMainFragment) {
        thisRef.getFragmentViewModel().getErrorMessage().collectLatest {
            it.getContent()?.let { text ->
                if (text.isNotBlank()) {
                    val message = MessageDialog.newInstance(2,
                        thisRef.getString(StringResources.ap_general_error),
                        text,
                        thisRef.getString(StringResources.ap_general_confirm)).apply {
                        setPositiveAction {
                            // The reported text is the same string the dialog displayed.
                            DashboardDialogActions.onErrorConfirmed(text)
                        }
                    }
                    message.show(thisRef.parentFragmentManager, "")
                }
            }

        }
    }
}
