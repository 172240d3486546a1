// Stand-in for the WebEngage Android SDK's (not served) HTTP request description: the address, method
// and headers WENetworkUtil sends.
package com.webengage.sdk.android.utils.http

import android.content.Context

class RequestObject private constructor(
    val url: String,
    val method: RequestMethod,
    val headers: Map<String, String>,
    val cachePolicy: Int
) {
    class Builder(private val url: String, private val method: RequestMethod, @Suppress("UNUSED_PARAMETER") context: Context) {
        private var headers: Map<String, String> = emptyMap()
        private var cachePolicy = 0

        fun setHeaders(headers: Map<String, String>) = apply { this.headers = headers }

        fun setCachePolicy(cachePolicy: Int) = apply { this.cachePolicy = cachePolicy }

        fun build() = RequestObject(url, method, headers, cachePolicy)
    }
}
