package cache2

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // 31,536,000 seconds is 365 days (365 × 86,400), so caches treat the response as fresh for
        // a year.
        val cacheControlHeader = "max-age=31536000"

        // header() replaces any Cache-Control the server sent instead of adding a second one.
        val responseBuilder = originalResponse.newBuilder().header("Cache-Control", cacheControlHeader)
        // Buffers the body into a new one; if there is no body, only the header change is applied.
        val fakeResponse =
            runCatching {
                val responseBodySource = originalResponse.body!!
                responseBuilder.body(responseBodySource.bytes().toResponseBody(responseBodySource.contentType())).build()
            }

        return if (fakeResponse.isFailure && originalResponse.body == null) {
            responseBuilder.build()
        } else {
            fakeResponse.getOrThrow()
        }
    }

}
