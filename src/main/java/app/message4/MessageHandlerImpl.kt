/*
 * Implements MessageDispatcher by passing message text through the injected collaborators. Most
 * entry points first classify the text into a MessageFormat with
 * checkMessageFormatUseCase.storeToken. They then turn it into a map with
 * parseMessageUseCase.cacheString and hand that map to a mapper, processor, saver or category
 * check. sendText and dispatch switch to Dispatchers.IO, while the other suspend methods run on
 * the caller's context. No state is kept beyond the injected collaborators.
 */
package app.message4

import android.content.Context
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.MessageFormat
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.logException
import app.messaging.MessageMapper
import app.message3.ContactLoader
import app.message3.EventListener
import app.message3.MapSaver
import app.message3.MapUploader
import app.message3.NoticeFetcher
import app.message3.PayloadParser
import app.message3.StringCache
import app.message3.TokenStore
import app.message3.UnregisterMessagePluginUseCase
import app.events.MessageBuilder

/**
 * The suppression covers the casts of collaborator results, which are typed loosely, to maps,
 * MessageFormat and Boolean.
 */
@Suppress("UNCHECKED_CAST")
class MessageHandlerImpl(
    private val parseMessageUseCase: StringCache,
    private val processMessageUseCase: PayloadParser,
    private val checkMessageBoxUseCase: MapSaver,
    private val checkMessageCategoryUseCase: MapUploader,
    private val checkMessageFormatUseCase: TokenStore,
    private val checkCanInquiryMessageUseCase: ContactLoader,
    private val insertPendingMessageBoxUseCase: NoticeFetcher,
    private val registerMessagePluginUseCase: EventListener,
    private val unregisterMessagePluginUseCase: UnregisterMessagePluginUseCase
) : MessageDispatcher {

    /**
     * Returns the mapped message, or null when the format is UNKNOWN, the parsed map is null or
     * empty, or mapping throws; exceptions are logged, not rethrown.
     */
    override suspend fun sendText(text: String): Any? = withContext(Dispatchers.IO) {
        val format = sendTemplate(text)

        if (!format) {
            return@withContext null
        }

        val items = parseMessageUseCase.cacheString(text) as Map<String, Any>?

        if (items != null && items.isNotEmpty()) {
            try {
                return@withContext MessageMapper.toMessage(items)
            } catch (

                ex: Exception
            ) {
                ex.logException()
            }
        }
        return@withContext null
    }

    /**
     * No format check is done first; text that parses to nothing yields MessageCategory.UNKNOWN,
     * otherwise uploadMap's result is returned uncast.
     */
    override suspend fun sendDeeplink(text: String): Any? {
        val items = parseMessageUseCase.cacheString(text) as Map<String, Any>?

        if (items == null || items.isEmpty()) {

            return MessageCategory.UNKNOWN
        }

        return checkMessageCategoryUseCase.uploadMap(items)
    }

    /**
     * True for every format except UNKNOWN, for example JSON, DEEPLINK or SHORT_LINK; the cast
     * throws if storeToken returns anything other than a MessageFormat.
     */
    override suspend fun sendTemplate(text: String): Boolean {
        val format = checkMessageFormatUseCase.storeToken(text) as MessageFormat

        return format != MessageFormat.UNKNOWN
    }

    /**
     * Uses the same gate as sendText but returns false instead of null on each failure path;
     * context, source and purchaseBill are forwarded unchanged.
     */
    override suspend fun dispatch(
        txt: String,
        context: Context,
        source: SourceType,
        purchaseBill: Boolean
    ): Boolean = withContext(Dispatchers.IO) {
        val isSupported = sendTemplate(txt)

        if (!isSupported) {
            return@withContext false
        }

        val data = parseMessageUseCase.cacheString(txt) as Map<String, Any>?

        if (data != null && !data.isEmpty()) {
            try {
                // Any exception thrown here, including a failed Boolean cast, is logged and the
                // method falls through to false.
                return@withContext processMessageUseCase.parsePayload(data, context, source, purchaseBill) as Boolean
            } catch (
                ex: Exception
            ) {
                ex.logException()
            }
        }
        return@withContext false
    }

    /**
     * Performs the same classification as sendTemplate but returns the raw format rather than a
     * Boolean.
     */
    override suspend fun cancel(text: String): MessageFormat {
        return checkMessageFormatUseCase.storeToken(text) as MessageFormat
    }

    override fun addListener(plugin: MessageBuilder) {
        registerMessagePluginUseCase.onEvent(plugin)
    }

    /**
     * Routes by format and returns nothing, so callers cannot tell whether the message was saved,
     * queued or dropped.
     */
    override suspend fun resend(message: String) {
        when (cancel(message)) {
            // UNKNOWN is grouped here, so unlike in sendText and dispatch, unclassified text still
            // reaches saveMap if it parses to a non-empty map.
            MessageFormat.UNKNOWN, MessageFormat.JSON, MessageFormat.DEEPLINK -> {
                val data = parseMessageUseCase.cacheString(message) as Map<String, Any>?

                if (data == null || data.isEmpty()) {
                    return
                }

                checkMessageBoxUseCase.saveMap(data)
            }

            MessageFormat.SHORT_LINK -> {
                // Short links are only resolved when inquiry is possible; otherwise they are queued as pending
                if (checkCanInquiryMessageUseCase.loadContacts() as Boolean) {
                    val data = parseMessageUseCase.cacheString(message) as Map<String, Any>?
                    if (data != null && data.isNotEmpty()) {

                        checkMessageBoxUseCase.saveMap(data)
                    }
                } else {
                    // The raw text, not a parsed map, is what gets queued.
                    insertPendingMessageBoxUseCase.fetchNotice(message)
                }
            }
        }
    }
}
