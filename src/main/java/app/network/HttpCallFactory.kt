package app.network

import okhttp3.OkHttpClient

/**
 * Implements OkHttp based Http calls factory
 */
internal class HttpCallFactory(
    private val httpClient: OkHttpClient
) : HttpFactory {

    override fun execute(builder: HttpFactory.RequestBuilder): NetworkSession {
        //build default request
        val builderOC = okhttp3.Request.Builder()
            .url(builder.url).method(builder.httpMethod.method, builder.requestBody)

        //add custom headers
        builder.headers?.also {
            // Replaces every header already set on the OkHttp builder.
            builderOC.headers(it)
        }

        //build timeout/retry delicate client
        val client = if (builder.timeout == null && builder.deadline == null && builder.retryOnConnectionFailure) {
            null
        } else {
            httpClient.newBuilder().apply {
                if (!builder.retryOnConnectionFailure) {
                    retryOnConnectionFailure(false)
                }

                builder.timeout?.also {
                    this.connectTimeout(it, builder.timeoutUnit)
                        .readTimeout(it, builder.timeoutUnit)
                        .writeTimeout(it, builder.timeoutUnit)
                        .dns(TimedDnsResolver(it, builder.timeoutUnit))
                }

                // This runs after the timeout block, so when both are set the deadline's resolver
                // wins. With timeout 10 s and deadline 30 s, each phase gets 10 s and the whole
                // call gets 30 s.
                builder.deadline?.also {
                    this.callTimeout(it, builder.deadlineUnit)
                        .dns(TimedDnsResolver(it, builder.deadlineUnit))
                }
            }.build()
        }

        return HttpCall(
            client ?: httpClient,
            builderOC.build(),
            builder.preLaunchListener,
            builder.responseListener,
            builder.errorListener
        )
    }

}
