/*
 * Five message categories: navigation, browser, in-app, background task, and UNKNOWN.
 */
package ir.welvotra.android.core.message.domain.model

enum class MessageCategory {
    NAVIGATION,
    BROWSER,
    IN_APP,
    BACKGROUND_TASK,
    UNKNOWN
}
