// Stand-in for the WebEngage Android SDK's (not served) network helper: sends the request with
// HttpURLConnection and answers a map with the body stream under "data" and the body's type under
// "content-type" (no "data" when the request fails).
package com.webengage.sdk.android.utils.http

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL

object WENetworkUtil {
    @JvmStatic
    fun makeRequest(context: Context, request: RequestObject, followRedirects: Boolean, readBody: Boolean): Map<String, Any?> {
        val answer = HashMap<String, Any?>()
        try {
            val connection = URL(request.url).openConnection() as HttpURLConnection
            connection.requestMethod = request.method.name
            connection.instanceFollowRedirects = followRedirects
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            answer["status-code"] = connection.responseCode
            answer["content-type"] = connection.contentType
            if (readBody && connection.responseCode in 200..299) {
                answer["data"] = connection.inputStream
            }
        } catch (e: Exception) {
            answer["exception"] = e
        }
        return answer
    }
}
