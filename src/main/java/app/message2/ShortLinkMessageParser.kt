/*
 * Resolves short links into messages. canSend accepts a URI only if its scheme and host match the
 * companion lists and the whole text fits the /s/<alphanumeric token> shape. send takes the last
 * path segment as the token and asks the inquiry use case for the full message. It hands that
 * message to the deeplink parser if that parser accepts it, otherwise to the JSON parser, and
 * returns that parser's result. Any exception or unaccepted message yields null, and exceptions
 * are logged.
 */
package app.message2

import android.net.Uri
import ir.welvotra.android.core.message.domain.model.MessageFormat
import app.lifecycle.Logger2
import app.messaging.matchesHost
import app.messaging.matchesScheme
import app.message3.TicketSearch
import messaging.FormattedMessageSender

/**
 * Parses short link message format: https://host/s/token or aps://host/s/token
 * Inquires the actual message and delegates to the deeplink parser, or else to the JSON parser
 */
class ShortLinkMessageParser(
    private val inquiryShortLinkUseCase: TicketSearch,
    private val deeplinkMessageParser: FormattedMessageSender,
    private val jsonMessageParser: FormattedMessageSender,
) : FormattedMessageSender {

    override fun getFormat(): MessageFormat = MessageFormat.SHORT_LINK

    override suspend fun send(message: String): Any? {
        try {
            val uri = Uri.parse(message)
            val token = uri.lastPathSegment ?: return null
            
            // A non-String result throws ClassCastException, which is caught below; a null result
            // returns without trying either parser.
            val deeplink = inquiryShortLinkUseCase.searchTickets(token) as String? ?: return null
            return when {
                // The deeplink parser is checked first, so it wins when both parsers would accept
                // the message.
                deeplinkMessageParser.canSend(deeplink) == true -> deeplinkMessageParser.send(deeplink)
                jsonMessageParser.canSend(deeplink) == true -> jsonMessageParser.send(deeplink)
                else -> null
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return null
    }

    override suspend fun canSend(message: String): Boolean {
        try {
            val uri = Uri.parse(message)

            val scheme = uri.scheme
            if (scheme.isNullOrEmpty()) {
                return false
            }
            
            if (!uri.matchesScheme(validSchemes)) {
                return false
            }
            
            if (!uri.matchesHost(shortLinkHosts)) {
                return false
            }

            // The pattern allows only lowercase scheme letters and a single "s" segment followed
            // by an alphanumeric token, an optional slash and an optional query. As a result
            // "/s/abc/def" fails even on an accepted host.
            val shortLinkRegex = "^[a-z]+://[^/]+/s/[a-zA-Z0-9]+/?(?:\\?.*)?$"
            return message.matches(shortLinkRegex.toRegex())
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return false
    }

    companion object {
        private val validSchemes = arrayOf("https", "http", "aps")
        private val shortLinkHosts = arrayOf("shortlink.example", "go.example")
    }
}
