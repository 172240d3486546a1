/*
 * Shows a retry-or-cancel message dialog when a one-shot Boolean event from the settings fragment
 * carries true. The dialog uses the general failed title and the clear-expire-date error text, and
 * is shown on the fragment's parent fragment manager. Retry asks the fragment's view model to
 * clear card expire dates again; cancel tells the fragment the expiration flow is over. Each
 * button also reports the choice to DashboardDialogActions.
 */
package ir.welvotra.android.dashboard.presentation.setting

import app.dialog2.MessageDialog
import app.lifecycle3.OneShotEvent as Event
import app.resources5.StringResources
import ir.welvotra.android.dashboard.core.DashboardDialogActions

// Shows the failure dialog for clearing card expire dates, offering retry or cancel.
object ClearExpireDateFailedCollector {
    suspend fun invoke(thisRef: SettingMainFragment, event: Event<Boolean>) {
        // A null content or a false value shows nothing, so only a true failure flag opens the
        // dialog.
        event.getContent()?.let { result ->
            if (result) {
                val message = MessageDialog.newInstance(2,
                    thisRef.getString(StringResources.ap_general_failed_title),
                    thisRef.getString(StringResources.ap_new_settings_alert_clear_cards_expire_date_error_text),
                    thisRef.getString(StringResources.ap_general_retry),
                    thisRef.getString(StringResources.ap_general_cancel)).apply {
                    // The view model request runs before the report, so the retry is already under
                    // way when DashboardDialogActions is told.
                    setPositiveAction {
                        thisRef.getFragmentViewModel().clearCardsExpireDate()
                        DashboardDialogActions.onClearExpireDateRetry()
                    }
                    // Cancel ends the flow through the same fragment callback the unknown-result
                    // dialog uses.
                    setNegativeAction {
                        thisRef.onExpirationCleared()
                        DashboardDialogActions.onClearExpireDateCancel()
                    }
                }
                message.show(thisRef.parentFragmentManager, "")
            }
        }
    }
}
