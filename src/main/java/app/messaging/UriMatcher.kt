/*
 * Matches a Uri's host and scheme against allowed lists, and checks whether a message map has
 * passed its "ex" time. The extension functions at the end delegate to the same checks.
 */
package app.messaging

import android.net.Uri
import java.util.Locale

object UriMatcher {
    fun matchesHost(uri: Uri, hosts: Array<String>): Boolean {
        val uriHost = uri.host?.lowercase(Locale.US) ?: return false
        for (host in hosts) {
            // Host entries must be lowercase. "example.com" matches "example.com" and
            // "a.example.com" but not "badexample.com", while ".example.com" matches only
            // subdomains.
            if (uriHost == host || uriHost.endsWith(if (host.startsWith(".")) host else ".$host")) {
                return true
            }
        }
        return false
    }

    fun matchesScheme(uri: Uri, schemes: Array<String>): Boolean {
        for (scheme in schemes) {
            // Schemes must be given in lowercase, and a Uri without a scheme never matches.
            if (uri.scheme?.lowercase(Locale.US) == scheme) {
                return true
            }
        }
        return false
    }

    // A message without a readable expiry time is never treated as expired.
    fun isExpired(message: Map<String, Any?>): Boolean {
        val dataMap = message["data"] as? Map<String, Any?>
        val expireAt = dataMap?.get("ex")?.toString()?.toLongOrNull() ?: return false
        return expireAt < System.currentTimeMillis()
    }
}

/** Extension forms of [UriMatcher]'s checks, as the parsers call them. */
fun Uri.matchesHost(hosts: Array<String>): Boolean = UriMatcher.matchesHost(this, hosts)

fun Uri.matchesScheme(schemes: Array<String>): Boolean = UriMatcher.matchesScheme(this, schemes)

fun Map<String, Any?>.isExpired(): Boolean = UriMatcher.isExpired(this)
