/*
 * Enumerates three dashboard link kinds: application, internal browser, external browser.
 */
package ir.welvotra.android.dashboard.domain.model

enum class LinkDataType {
    APPLICATION,
    INTERNAL_BROWSER,
    EXTERNAL_BROWSER
}
