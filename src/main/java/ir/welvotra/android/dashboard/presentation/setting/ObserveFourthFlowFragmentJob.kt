/*
 * Watches the view model's unknown-result event for clearing card expire dates. When it carries
 * true, a one-button confirm dialog is shown with the unknown title and text. Then the fragment's
 * onExpirationCleared runs at once; the confirm button only reports to DashboardDialogActions.
 */
package ir.welvotra.android.dashboard.presentation.setting

import app.dialog2.MessageDialog
import app.resources5.StringResources
import ir.welvotra.android.dashboard.core.DashboardDialogActions
import kotlinx.coroutines.flow.collectLatest

object ObserveFourthFlowFragmentJob {
    suspend fun invoke(thisRef: SettingMainFragment) {
        thisRef.getFragmentViewModel().getClearExpireDateUnknown().collectLatest {
            // Null content or false shows no dialog and skips onExpirationCleared.
            it.getContent()?.let { result ->
                if (result) {
                    val message = MessageDialog.newInstance(9,
                        thisRef.getString(StringResources.ap_general_unknown_title),
                        thisRef.getString(StringResources.ap_new_settings_alert_clear_cards_expire_date_unknown_text),
                        thisRef.getString(StringResources.ap_general_confirm)).apply {
                        setPositiveAction {
                            DashboardDialogActions.onClearExpireDateUnknownConfirmed()
                        }
                    }
                    message.show(thisRef.parentFragmentManager, "")
                    // Runs right after show, without waiting for the user, unlike the failure
                    // dialog, where this call waits for cancel.
                    thisRef.onExpirationCleared()
                }
            }
        }
    }
}
