// Stand-in for the WebEngage Android SDK's configuration (see WebEngage.kt): holds the values the
// app sets.
package com.webengage.sdk.android

class WebEngageConfig private constructor(
    val webEngageKey: String?,
    val pushSmallIcon: Int,
    val pushLargeIcon: Int,
    val pushAccentColor: Int,
    val proxyUrl: String?
) {
    class Builder {
        private var webEngageKey: String? = null
        private var pushSmallIcon = 0
        private var pushLargeIcon = 0
        private var pushAccentColor = 0
        private var proxyUrl: String? = null

        fun setWebEngageKey(key: String?): Builder = apply { webEngageKey = key }

        fun setPushSmallIcon(resId: Int): Builder = apply { pushSmallIcon = resId }

        fun setPushLargeIcon(resId: Int): Builder = apply { pushLargeIcon = resId }

        fun setPushAccentColor(color: Int): Builder = apply { pushAccentColor = color }

        fun setProxyURL(url: String?): Builder = apply { proxyUrl = url }

        fun build(): WebEngageConfig =
            WebEngageConfig(webEngageKey, pushSmallIcon, pushLargeIcon, pushAccentColor, proxyUrl)
    }
}
