package message.browser

import android.app.Activity
import android.content.Context
import app.action.BuildActionFromDataUseCase
import app.dialogs.DialogRouter
import app.events.MessageBuilder
import app.lifecycle.logException
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.SourceType
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EncodedUrlBrowserHandler(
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
            // Only typ 7 is claimed. toString means both 7 and "7" match, but 7.0 gives "7.0",
            // which fails toInt, is logged and is rejected.
            message["typ"].toString().toInt() == 7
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
        // This handler runs only when an Activity is both required and supplied; in every other
        // case it returns false.
        if (isActivityRequired && context is Activity) {
            val actionModel = buildActionFromDataUseCase.build(message, true)

            if (actionModel != null && actionModel.extraData != null) {

                // if the extra data is invalid json or doesn't have 'eu' key, then
                // we can say that the message is not for us, andwe can get out of the interactor
                val extraData =
                    try {
                        // An unparsable extraData ends handling without logging.
                        Json.parseMap(actionModel.extraData!!)
                    } catch (e: Exception) {
                        return false
                    }

                extraData["eu"].let {

                    if (it is String) {
                        // A non-string or absent eu, or one that fails to decode, leaves the
                        // message unhandled.
                        val decodedUrl = decodeUrl(it)

                        if (decodedUrl != null) {
                            // The decoded URL replaces eu before the map is re-serialised, so the
                            // dialog receives the plain URL.
                            extraData["eu"] = decodedUrl

                            // The dialog is shown on the main thread, and its result becomes this
                            // handler's result.
                            return withContext(Dispatchers.Main) {
                                actionDispatcherService.showDialog(
                                    context,
                                    actionModel.copy(
                                        extraData = Json.mapToJson(extraData),
                                        source = sourceType
                                    )
                                )
                            }

                        }
                    }
                }

            }
        }
        return false
    }

    private fun decodeUrl(url: String?): String? {

        if (url == null)
            return null

        return try {
            // URLDecoder also turns + into a space, so a+b%2Fc becomes "a b/c".
            URLDecoder.decode(url, "UTF-8")

        } catch (ex: Exception) {
            ex.logException()
            null
        }
    }
}
