/*
 * Names the two HTTP verbs, GET and POST, with their method strings.
 */
package ir.welvotra.android.core.network.http

public enum class HttpMethod(public val method: String) {
    GET("GET"),
    POST("POST"),
}
