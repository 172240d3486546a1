package message.browser

import android.app.Activity
import android.content.Context
import app.action.BuildActionFromDataUseCase
import app.dialogs.DialogRouter
import app.events.MessageBuilder
import app.lifecycle.logException
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrowserHandler(
    private val buildActionFromDataUseCase: BuildActionFromDataUseCase,
    private val actionDispatcherService: DialogRouter
): MessageBuilder {

    private val category: MessageCategory = MessageCategory.BROWSER

    override suspend fun parseMessage(message: Map<String, Any?>): Boolean {

        val hasTyp = message["typ"] != null

        if (hasTyp.not()) {
            return false
        }

        val type = try {
            // Only typ 6 is claimed here; typ 7 is handled by EncodedUrlBrowserHandler.
            message["typ"].toString().toInt() == 6
        } catch (ex: Exception) {
            ex.logException()
            false
        }

        return type
    }

    override fun getCategory(): MessageCategory {
        return category
    }

    override suspend fun buildMessage(
        message: Map<String, Any?>,
        context: Context,
        sourceType: SourceType,
        isActivityRequired: Boolean
    ): Boolean {
        // A non-Activity context is rejected even when isActivityRequired is false.
        if (context !is Activity)
            return false

        // isActivityRequired is passed to the builder, and a null action leaves the message
        // unhandled.
        val actionModel = buildActionFromDataUseCase.build(message, isActivityRequired)

        if (actionModel != null) {
            // The dialog is shown on the main thread, and its result is returned as this handler's
            // result.
            return withContext(Dispatchers.Main) {
                actionDispatcherService.showDialog(context, actionModel.copy(source = sourceType))
            }
        }

        return false
    }
}
