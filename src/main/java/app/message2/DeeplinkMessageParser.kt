/*
 * Recognises deeplink URIs by scheme, host and a typ query parameter, and turns an accepted one
 * into a map of typ plus the remaining query parameters. canSend is the check a caller makes
 * before send. send checks for typ again itself and returns null instead of throwing.
 */
package app.message2

import android.net.Uri
import androidx.core.net.toUri
import app.lifecycle.Logger2
import app.messaging.matchesHost
import app.messaging.matchesScheme
import ir.welvotra.android.core.message.domain.model.MessageFormat
import messaging.FormattedMessageSender

/**
 * Parses deeplinks whose query carries a typ parameter.
 */
class DeeplinkMessageParser : FormattedMessageSender {

    companion object {
        private val SCHEMES = arrayOf("uniqr", "aps", "https", "http")
        private val HOSTS = arrayOf("primary.example", "secondary.example")
    }

    override fun getFormat(): MessageFormat = MessageFormat.DEEPLINK

    override suspend fun send(message: String): Map<String, Any>? {
        return try {
            val uri = message.toUri()
            val result = HashMap<String, Any>()

            // Required: typ
            result["typ"] = uri.getQueryParameter("typ")!!

            // Optional: other query params as data
            val data = extractQueryParams(uri)
            if (data.isNotEmpty()) {
                result["data"] = data
            }

            result
        } catch (ex: Exception) {
            // A missing typ throws from the non-null assertion and an opaque URI throws from
            // getQueryParameter; both end here as null.
            Logger2.logException(ex)
            null
        }
    }

    override suspend fun canSend(message: String): Boolean {
        try {
            val uri = message.toUri()

            val scheme = uri.scheme
            // Rejects relative or scheme-less strings before the SCHEMES and HOSTS lists are
            // checked.
            if (scheme.isNullOrEmpty())
                return false

            if (uri.matchesScheme(SCHEMES).not())
                return false

            if (uri.matchesHost(HOSTS).not())
                return false

            if (uri.getQueryParameter("typ") == null)
                return false

            return true
        } catch (ex: Exception) {
            Logger2.logException(ex)
            return false
        }
    }

    private fun extractQueryParams(uri: Uri): Map<String, String> {
        val result = HashMap<String, String>()
        uri.queryParameterNames.forEach { paramName ->
            if (paramName != "typ") {
                val value = uri.getQueryParameter(paramName)
                if (value != null) {
                    result[paramName] = value
                }
            }
        }
        return result
    }
}
