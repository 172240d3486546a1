/*
 * Shows a fullscreen error dialog whose result ends the process, and can relaunch the navigation
 * start screen. showAppNotWorkingDialog registers a fresh listener with the message registry
 * before asking the host to show the dialog under a fixed tag. openStartScreen works on its own,
 * starting the activity class resolved by the navigation resolver.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.base.getString
import app.domain.MessageListener
import app.domain.MessageListenerRegistry
import app.dialog3.FullscreenDialogHost
import app.health.HealthManager
import app.strings.StringResources
import ir.welvotra.android.core.ui.dialog.AppFullscreenDialog
import reflection.ClassResolver

/**
 * Shows a fullscreen dialog telling the user the app can't be used;
 * a result delivered for that dialog's tag exits the process.
 * */
class AppNotWorkingDialogHandler(
    private val context: Context,
    private val appNavigation: ClassResolver,
    private val applicationDialog: FullscreenDialogHost,
    private val fullscreenDialogApiRegistry: MessageListenerRegistry
) : HealthManager {

    override fun showAppNotWorkingDialog() {
        // The listener is added first, so it is already in place when the dialog can deliver a
        // result.
        val callback = AppNotWorkingDialogCallback()
        fullscreenDialogApiRegistry.add(callback)
        applicationDialog.showDialog(
            AppFullscreenDialog.AppFullscreenDialogParams(
                title = getString(StringResources.ap_general_error),
                message = getString(StringResources.ap_health_usage_not_possible),
                tag = DIALOG_TAG
            ),
            false
        )

    }

    override fun openStartScreen() {
        val intent = Intent(context, appNavigation.resolveClass(-1006))
        // NEW_TASK allows starting from a Context that may not be an Activity. Together with
        // CLEAR_TASK, it removes the activities already in that task, so the resolved screen
        // starts alone.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    class AppNotWorkingDialogCallback : MessageListener {
        override fun onMessage(tag: String, parcelable: Parcelable?) {
            // Other dialogs' messages pass through the same registry, so only this tag exits.
            // exit(0) runs shutdown hooks and reports a normal status.
            if (tag == DIALOG_TAG) {
                Runtime.getRuntime().exit(0)
            }
        }
    }

    companion object {
        private const val DIALOG_TAG = "dialog_app_not_working"
    }
}
