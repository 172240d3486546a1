package app.response2

import android.content.Context
import android.content.Intent
import api.request.ApiResult2
import app.command.TimerScheduler
import app.events.MessageBuilder
import app.foreground.NavigationPolicy
import di.module.SettingsStore
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.SourceType
import reflection.ClassResolver
import sync.state.DataWiper
import sync.state.SyncState

class ResponseActionHandler(private val dataWiper: DataWiper,
                            private val preference: SettingsStore,
                            private val appNavigation: ClassResolver,
                            private val commandService: TimerScheduler,
                            private val lifecycleService: NavigationPolicy
) : MessageBuilder {

    override fun getCategory(): MessageCategory = MessageCategory.BACKGROUND_TASK

    override suspend fun parseMessage(map: Map<String, Any?>): Boolean {
        return try {
            // A missing key compares null with the code and yields false; a non-numeric value
            // throws NumberFormatException, caught below.
            map["typ"]?.toString()?.toInt() == ACTION_TYPE_CODE
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun buildMessage(
        map: Map<String, Any?>,
        context: Context,
        sourceType: SourceType,
        enabled: Boolean
    ): Boolean {
        if (!enabled) {
            return false
        }

        val actionMap: Map<String, Any?> = map["data"] as? Map<String, Any?> ?: return false

        // A missing "st" becomes the string "null", which parses to null and falls through to
        // false. Any numeric status returns true, even one matching neither code.
        actionMap["st"].toString().toIntOrNull()?.let { code ->

            if (code == ApiResult2.AppWormStatus.code) {
                preference.matchesBoolean("need_wipe", true)
                // The wipe runs only in the foreground; the "need_wipe" call before it runs either
                // way.
                if (lifecycleService.isAppInForeground()) {
                    dataWiper.wipe(SyncState.Complete)
                }
            }
            // Checked independently of the wipe branch, not as an else.
            if (code == ApiResult2.NeedAppReVerification.code) {
                preference.matchesBoolean("need_verification", true)
                commandService.cancel(8576L)
                if (lifecycleService.isAppInForeground()) {
                    context.apply {
                        val intent = Intent(this, appNavigation.resolveClass(-1004))
                        // NEW_TASK lets a non-Activity context start the activity; with CLEAR_TASK
                        // the existing back stack is dropped first.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                }
            }
            return true
        }
        return false
    }

}

private const val ACTION_TYPE_CODE = 200
