/*
 * Enumerates three link targets: application, internal browser, external browser.
 */
package ir.welvotra.android.core.ads.domain.model

enum class LinkType {
    APPLICATION,
    INTERNAL_BROWSER,
    EXTERNAL_BROWSER
}
