/*
 * Turns two kinds of AppException into blocking fullscreen dialogs and, when a dialog reports back
 * through the message registry, restarts the app on a screen looked up by a fixed id. onConfig
 * shows the dialog and registers this object as a message listener. onMessage then matches the tag
 * the dialog was shown with and opens the matching activity. Other exception types are ignored.
 */
package app.api

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.base.getString
import app.core2.AppException
import app.dialog3.FullscreenDialogHost
import app.domain.MessageListener
import app.domain.MessageListenerRegistry
import app.menu2.NameToken
import app.menu2.NationalIdError
import app.resources20.StringResourceIds
import ir.welvotra.android.core.ui.dialog.AppFullscreenDialog
import reflection.ClassResolver

class CriticalErrorDialogHandler(
    private val context: Context,
    private val applicationDialog: FullscreenDialogHost,
    private val fullscreenDialogApiRegistry: MessageListenerRegistry,
    private val appNavigation: ClassResolver
) : ConfigListener, MessageListener {

    override fun onConfig(error: AppException) {
        when (error) {
            is NameToken -> {
                // This object registers itself so that the dialog's reply reaches onMessage, and
                // each matching error registers it again.
                fullscreenDialogApiRegistry.add(this)
                applicationDialog.showDialog(AppFullscreenDialog.AppFullscreenDialogParams(
                    getString(StringResourceIds.ap_general_error),
                    error.message ?: getString(StringResourceIds.ap_general_error_1117),
                    MESSAGE_DIALOG_NEED_REVERIFY_ERROR
                ), false)
            }
            is NationalIdError -> {
                fullscreenDialogApiRegistry.add(this)
                applicationDialog.showDialog(AppFullscreenDialog.AppFullscreenDialogParams(
                    getString(StringResourceIds.ap_general_error),
                    error.message ?: getString(StringResourceIds.ap_general_error_1406),
                    MESSAGE_DIALOG_NEED_NATIONAL_ID_ERROR
                ), false)
            }
            else -> {}
        }
    }

    private fun openActivity(activityId: Int) {
        val selectorClass = appNavigation.resolveClass(activityId)
        var i = Intent(context, selectorClass)
        // CLEAR_TASK together with NEW_TASK drops the existing back stack so the opened screen
        // becomes the task root; NEW_TASK is also required when context is not an Activity.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(i)
    }

    /**
     * Any tag other than the two dialog constants is ignored.
     */
    override fun onMessage(tag: String, data: Parcelable?) {
        if (tag == MESSAGE_DIALOG_NEED_REVERIFY_ERROR) {
            openActivity(-1004)
        } else if (tag == MESSAGE_DIALOG_NEED_NATIONAL_ID_ERROR) {
            openActivity(-1005)
        }
    }

    companion object {
        private const val MESSAGE_DIALOG_NEED_REVERIFY_ERROR = "dialog_need_reverify_error"
        private const val MESSAGE_DIALOG_NEED_NATIONAL_ID_ERROR = "dialog_need_national_id_error"
    }
}
