/*
 * Four message formats: JSON, deep link, short link, and UNKNOWN.
 */
package ir.welvotra.android.core.message.domain.model

enum class MessageFormat {
    JSON,
    DEEPLINK,
    SHORT_LINK,
    UNKNOWN
}
