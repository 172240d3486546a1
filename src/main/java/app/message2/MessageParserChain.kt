package app.message2

import ir.welvotra.android.core.message.domain.model.MessageFormat
import messaging.FormattedMessageSender
import messaging.MessageSender
import java.util.concurrent.atomic.AtomicReference
import app.messaging.isExpired

/**
 * Chain of responsibility for parsing different message formats.
 * Tries each parser in order and returns the first successful result.
 */
class MessageParserChain(
    deeplinkMessageParser: FormattedMessageSender,
    jsonMessageParser: FormattedMessageSender,
    shortLinkMessageParser: FormattedMessageSender
) : MessageSender {

    /**
     * The order matters: the first parser that accepts the message handles it.
     */
    private val parsers: List<FormattedMessageSender> = listOf(
        jsonMessageParser,      // Try JSON first
        shortLinkMessageParser, // Then short links
        deeplinkMessageParser   // Then deeplinks
    )

    // Store metadata data between send() calls for attaching to intermediate messages
    private val pendingMetadata = AtomicReference<Map<String, Any>?>(null)

    /**
     * Every failure path clears pendingMetadata, so metadata from an abandoned chain never reaches
     * a later message.
     */
    override suspend fun send(message: String): Map<String, Any>? {
        // Validate message first
        val parser = parsers.firstOrNull { it.canSend(message) == true }
        if (parser == null) {
            pendingMetadata.set(null)
            return null
        }

        // First parse: parse the original message to get the first result
        @Suppress("UNCHECKED_CAST")
        val firstResult = parser.send(message) as Map<String, Any>?
        if (firstResult == null) {
            pendingMetadata.set(null)
            return null
        }

        // Type 103 wraps another message in data.cta
        val messageTypeValue = "${firstResult["typ"]}".toIntOrNull()
        if (messageTypeValue == null) {
            pendingMetadata.set(null)
            return null
        }
        if (messageTypeValue != 103) {
            // getAndSet consumes the metadata, so it is attached at most once, and never over
            // an mb already present.
            val pending = pendingMetadata.getAndSet(null)
            if (firstResult.containsKey("mb").not()) {
                pending?.let { metadata ->
                    (firstResult as? HashMap<String, Any>)?.put("mb", metadata)
                }
            }
            return firstResult
        }

        if (firstResult.isExpired()) {
            pendingMetadata.set(null)
            return null
        }

        // Missing or non-map data is handled like a missing cta.
        val firstResultData = firstResult["data"] as? Map<String, Any>
        if (firstResultData == null || firstResultData.containsKey("cta").not()) {
            pendingMetadata.set(null)
            return null
        }

        // Extract the new message from the result
        val cta = "${firstResultData["cta"]}"

        // If metadata data exists in first result, store it
        if (firstResult.containsKey("mb")) {
            // A non-map mb stores null and clears any metadata from an outer level.
            pendingMetadata.set(firstResult["mb"] as? Map<String, Any>)
        }

        // Second parse: parse the extracted message
        return send(cta)
    }

    /**
     * UNKNOWN when no parser accepts the message.
     */
    override suspend fun resend(message: String): MessageFormat {
        return parsers.firstOrNull { it.canSend(message) == true }?.format
            ?: return MessageFormat.UNKNOWN
    }
}
