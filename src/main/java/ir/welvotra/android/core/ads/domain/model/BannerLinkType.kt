/*
 * Enumerates three banner link kinds: application, internal browser, external browser.
 */
package ir.welvotra.android.core.ads.domain.model

enum class BannerLinkType {
    APPLICATION,
    INTERNAL_BROWSER,
    EXTERNAL_BROWSER
}
