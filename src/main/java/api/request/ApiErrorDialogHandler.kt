/*
 * Turns critical API error events into fullscreen error dialogs and acts on the dialog's result.
 * Each event method registers this object with the MessageListenerRegistry and shows a dialog
 * marked with a case-specific tag. When a dialog reports back through onMessage(tag, parcelable),
 * the tag selects the follow-up: start a resolved screen with a cleared back stack, wipe stored
 * data, or open the update screen with the server payload. The tag constants are the only link
 * between the two halves, so a dialog and its handler branch must use the same one.
 */
package api.request

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.dialog3.FullscreenDialogHost
import app.domain.MessageListener
import app.domain.MessageListenerRegistry
import ir.welvotra.android.core.ui.dialog.AppFullscreenDialog
import app.base.LanguageManager
import app.base.getFormattedString
import app.base.getString
import reflection.ClassResolver
import org.json.JSONObject
import di.module.SettingsStore as Preferences
import app.resources21.StringIds
import app.barcode.StoreNames
import sync.state.DataWiper
import sync.state.SyncState

class ApiErrorDialogHandler(
    private val context: Context,
    private val dialogManager: FullscreenDialogHost,
    private val dataWiper: DataWiper,
    private val messageListenerRegistry: MessageListenerRegistry,
    private val appNavigation: ClassResolver,
    private val preferences: Preferences,
    private val languageManager: LanguageManager,
) : EventListener, MessageListener {

    override fun onEvent(message: String) {
        // Registration happens before the dialog is shown so this object is already listening when
        // the dialog reports its tag.
        messageListenerRegistry.add(this)
        dialogManager.showDialog(
            AppFullscreenDialog.AppFullscreenDialogParams(
                getString(StringIds.ap_general_error),
                message,
                DIALOG_TAG_RE_VERIFICATION
            ), true
        )
    }

    /**
     * Shows a fixed message rather than a server-supplied one, and its tag leads to a complete
     * wipe.
     */
    override fun onReset() {
        messageListenerRegistry.add(this)
        dialogManager.showDialog(
            AppFullscreenDialog.AppFullscreenDialogParams(
                getString(StringIds.ap_general_error),
                getString(StringIds.ap_general_error_1104),
                DIALOG_TAG_WIPE
            ), true
        )
    }

    override fun onPayload(message: String?, code: Int, payload: JSONObject?) {
        messageListenerRegistry.add(this)
        // A null message falls back to the update text, formatted with the store name that
        // StoreNames derives from code in the language-wrapped context. The payload travels as its
        // JSON string under the "data" key, and a null payload sends no bundle.
        dialogManager.showDialog(
            AppFullscreenDialog.AppFullscreenDialogParams(
                getString(StringIds.ap_general_error),
                message ?: getFormattedString(
                    ApiResult2.AppMustUpdate.messageRes,
                    StoreNames.getStoreName(languageManager.wrapContext(context), code)
                ),
                DIALOG_TAG_FORCE_UPDATE,
                payload?.let { bundleOf("data" to payload.toString()) }
            ),
            false
        )
    }

    override fun onMessage(message: String) {
        messageListenerRegistry.add(this)
        dialogManager.showDialog(
            AppFullscreenDialog.AppFullscreenDialogParams(
                getString(StringIds.ap_general_error),
                message,
                DIALOG_TAG_SUBSCRIPTION
            ), true
        )
    }

    override fun onMessage(
        tag: String,
        parcelable: Parcelable?,
    ) {
        // Any tag not listed here is ignored.
        when (tag) {
            DIALOG_TAG_RE_VERIFICATION -> {
                val intent = Intent(
                    context,
                    appNavigation.resolveClass(-1004)
                )
                // These three flags start the screen in a fresh task and clear the existing back
                // stack.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }

            DIALOG_TAG_WIPE -> {
                // This branch only wipes data and starts no screen afterwards.
                dataWiper.wipe(SyncState.Complete)
            }

            DIALOG_TAG_SUBSCRIPTION -> {
                // The data wipe and the stored flag both happen before the activity is started.
                dataWiper.wipe(SyncState.Data)
                val intent = Intent(
                    context,
                    appNavigation.resolveClass(-1001)
                )
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                preferences.putBoolean(PREFERENCE_SUBSCRIPTION_ILLEGAL_ACCESS_ERROR, true)
                context.startActivity(intent)
            }

            DIALOG_TAG_FORCE_UPDATE -> {
                val intent = Intent(
                    context,
                    appNavigation.resolveClass(-1040)
                )
                // NEW_TASK alone allows starting from a non-Activity context and keeps the
                // existing back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The bundle built in onPayload is unpacked here; without a "data" key the screen
                // starts with no extra.
                if (parcelable is Bundle && parcelable.containsKey("data")) {
                    intent.putExtra("data", parcelable.getString("data"))
                }
                context.startActivity(intent)
            }

            else -> {

            }
        }
    }

    companion object {
        internal const val DIALOG_TAG_SUBSCRIPTION = "dialog_tag_subscription"
        internal const val DIALOG_TAG_FORCE_UPDATE = "dialog_tag_force_update"
        private const val DIALOG_TAG_WIPE = "dialog_tag_wipe"
        private const val DIALOG_TAG_RE_VERIFICATION = "dialog_tag_reverification"
        internal const val PREFERENCE_SUBSCRIPTION_ILLEGAL_ACCESS_ERROR =
            "subscription_illegal_access_error"
    }
}
