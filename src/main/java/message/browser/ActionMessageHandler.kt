/*
 * Handles incoming message maps whose "typ" is an integer from 0 to 5 by showing them as a dialog.
 * parseMessage decides whether the map is accepted. buildMessage then turns the map into an action
 * and passes it to the DialogRouter on the main thread, tagged with the source type.
 */
package message.browser

import app.action.BuildActionFromDataUseCase
import android.app.Activity
import android.content.Context
import app.dialogs.DialogRouter
import app.events.MessageBuilder
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.Logger2

class ActionMessageHandler(
    private val buildActionFromDataUseCase: BuildActionFromDataUseCase,
    private val actionDispatcherService: DialogRouter
) : MessageBuilder {

    override fun getCategory() = MessageCategory.NAVIGATION

    override suspend fun parseMessage(map: Map<String, Any?>): Boolean {
        // A map without "typ" is rejected before any parsing.
        val t = map["typ"] ?: return false
        return try {
            // Message types 0 to 5 carry an action
            t.toString().toInt() in 0..5
        } catch (e: Exception) {
            // A non-numeric "typ" such as "x" or "3.0" makes toInt throw, so it is logged and
            // rejected.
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
        // Dialogs need an Activity, so any other context returns false before an action is built.
        if (context !is Activity) return false
        // A null action from the use case means nothing is shown.
        val action = buildActionFromDataUseCase.build(map, isBackground) ?: return false

        // The result is whatever showDialog reports, computed on the main thread.
        return withContext(Dispatchers.Main) {
            actionDispatcherService.showDialog(context, action.copy(source = sourceType))
        }
    }
}
