/*
 * Handles messages whose "typ" is 8 by starting the activity class that ClassResolver returns for
 * -1003. buildMessage reads an optional "data" map for a uid and two flags, attaches them as
 * extras, and starts the activity on the main thread from any kind of Context.
 */
package message.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.events.MessageBuilder
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.Logger2
import reflection.ClassResolver

class NavigationIntentHandler(
    private val appNavigation: ClassResolver,
) : MessageBuilder {

    override fun getCategory(): MessageCategory = MessageCategory.NAVIGATION

    override suspend fun parseMessage(map: Map<String, Any?>): Boolean {
        val t = map["typ"] ?: return false
        return try {
            // The value is stringified first, so both 8 and "8" match, while "8.0" throws and is
            // logged.
            t.toString().toInt() == 8
        } catch (e: Exception) {
            Logger2.logException(e)
            false
        }
    }

    override suspend fun buildMessage(
        map: Map<String, Any?>,
        context: Context,
        sourceType: SourceType,
        isBackground: Boolean
    ): Boolean {

        // If "data" is missing or is not a map, an empty map is used, so uid becomes null and no
        // extras are added.
        val data = map["data"] as? Map<String, Any?> ?: emptyMap()

        val uid = data["uid"]?.toString()?.toLongOrNull()
        // toBoolean is true only for "true" in any letter case; any other text, or a missing key,
        // gives false.
        val needInquiry = data["inq"]?.toString()?.toBoolean() ?: false
        val showReceipt = data["re"]?.toString()?.toBoolean() ?: false


        withContext(Dispatchers.Main) {
            // -1003 is the navigation code of the target screen
            val intent =
                Intent(context, appNavigation.resolveClass(-1003))
            // The two flags are attached only when uid parses as a Long.
            if (uid != null) {
                intent.putExtra("unique_id", uid)
                intent.putExtra("need_inquiry", needInquiry)
                intent.putExtra("show_receipt", showReceipt)
            }
            if (context !is Activity) {
                // Starting an activity from a non-Activity context requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // The method reports true even when no uid was found.
        return true

    }
}
