/*
 * Recognises in-app message payloads and shows them as text, image or text-with-image messages on
 * the current activity. parseMessage only checks that typ is a number from 100 to 102.
 * buildMessage reads the nested data map and builds the matching InAppMessage. It then hands the
 * message to the activity on the main thread.
 */
package notification2

import android.content.Context
import app.events.MessageBuilder
import app.lifecycle.Logger2
import support.BaseSupportActivity
import inappmessage.ImageMessage
import inappmessage.InAppMessage
import inappmessage.TextImageMessage
import inappmessage.TextInAppMessage
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InAppMessageHandler : MessageBuilder {
    override fun getCategory(): MessageCategory = MessageCategory.IN_APP

    override suspend fun parseMessage(raw: Map<String, Any?>): Boolean {
        // A missing typ rejects the payload, and a non-numeric typ is logged and also gives false.
        val typ = raw["typ"] ?: return false
        return try {
            val typeInt = typ.toString().toInt()
            typeInt in 100..102
        } catch (t: Exception) {
            Logger2.logException(t)
            false
        }
    }

    override suspend fun buildMessage(
        raw: Map<String, Any?>,
        context: Context,
        source: SourceType,
        flag: Boolean
    ): Boolean {
        val typStr = raw["typ"]?.toString() ?: return false
        // Unlike in parseMessage, a non-numeric typ here throws NumberFormatException to the
        // caller.
        val typ = typStr.toInt()
        val data = raw["data"] as? Map<*, *> ?: return false

        // cta and bt are required for every type, and any missing field returns false before
        // anything is shown.
        val cta = data["cta"]?.toString() ?: return false
        val bt = data["bt"]?.toString() ?: return false

        // 100: text, 101: image, 102: text with image
        val msg: InAppMessage = when (typ) {
            100 -> {
                val ti = data["ti"]?.toString() ?: return false
                val bd = data["bd"]?.toString() ?: return false
                TextInAppMessage(ti, bd, bt, cta)
            }

            101 -> {
                val img = data["img"]?.toString() ?: return false
                ImageMessage(img, bt, cta)
            }

            102 -> {
                val ti = data["ti"]?.toString() ?: return false
                val bd = data["bd"]?.toString() ?: return false
                val img = data["img"]?.toString() ?: return false
                TextImageMessage(ti, bd, img, bt, cta)
            }

            else -> return false
        }

        // Other contexts return false and the built message is dropped; true follows once
        // showInAppMessage returns.
        return if (context is BaseSupportActivity) {
            withContext(Dispatchers.Main) {
                context.showInAppMessage(context, msg, source)
            }
            true
        } else {
            false
        }
    }
}
