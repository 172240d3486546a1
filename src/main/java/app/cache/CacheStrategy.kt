/*
 * Decides whether an HTTP request is answered from a stored response, sent to the network, or sent
 * as a conditional request. The Factory reads the cached response's timing and its Date, Expires,
 * Last-Modified, ETag and Age headers once in init. compute then derives the response's age and
 * freshness lifetime and returns a strategy. A null networkRequest means serve the cache, a null
 * cacheResponse means ignore it, and both set means revalidate. The companion helpers check
 * whether a request and response may be stored, and merge cached and network headers after
 * revalidation.
 */
package app.cache

import app.util.ParseUtils
import app.util.Time
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

class CacheStrategy private constructor(
    val networkRequest: Request?,
    val cacheResponse: CachedResponse?
) {

    class Factory(
        private val request: Request,
        private val cacheResponse: CachedResponse?
    ) {

        /**
         * Both stay 0 when there is no cached response, and compute returns before they are used.
         */
        private var sentRequestMillis: Long = 0
        private var receivedResponseMillis: Long = 0

        private var servedDate: Date? = null
        private var servedDateString: String? = null

        private var lastModified: Date? = null
        private var lastModifiedString: String? = null

        private var expires: Date? = null

        private var etag: String? = null
        /**
         * The value -1 means no usable Age header, and computeAge skips that case.
         */
        private var ageSeconds = -1

        init {
            cacheResponse?.let {
                this.sentRequestMillis = it.sentRequestAtMillis
                this.receivedResponseMillis = it.receivedResponseAtMillis
                val headers = it.responseHeaders
                // When a header repeats, the later occurrence overwrites the fields, so the parsed
                // values follow the last one seen.
                for (index in 0..<headers.size) {
                    val name = headers.name(index)
                    val value = headers.value(index)
                    when {
                        name.equals("Date", ignoreCase = true) -> {
                            servedDate = headers.getDate("Date")
                            servedDateString = value
                        }
                        name.equals("Expires", ignoreCase = true) -> {
                            expires = headers.getDate("Expires")
                        }
                        name.equals("Last-Modified", ignoreCase = true) -> {
                            lastModified = headers.getDate("Last-Modified")
                            lastModifiedString = value
                        }
                        name.equals("ETag", ignoreCase = true) -> {
                            etag = value
                        }
                        name.equals("Age", ignoreCase = true) -> {
                            ageSeconds = ParseUtils.toNonNegativeInt(value, -1)
                        }
                    }
                }
            }
        }

        /**
         * For example, if the Date is 10:00:00, the response arrives at 10:00:05 and Age is 8, the
         * base is 8000 ms. With the request sent at 10:00:04, that adds 1000 ms of round trip. Now
         * being 10:01:05 adds 60000 ms in the cache, so the age is 69000 ms.
         */
        private fun computeAge(): Long {
            var ageMillis: Long = 0
            servedDate?.let { ageMillis = max(0, receivedResponseMillis - it.time) }
            if (ageSeconds != -1)
                ageMillis = max(ageMillis, TimeUnit.SECONDS.toMillis(ageSeconds.toLong()))

            val responseDuration = receivedResponseMillis - sentRequestMillis
            val residentDuration = Time.currentMillis() - receivedResponseMillis
            return ageMillis + responseDuration + residentDuration
        }

        /**
         * Precedence is the response max-age, then Expires minus the served time, then the
         * Last-Modified heuristic. The heuristic applies only to URLs without a query, and
         * otherwise the lifetime is 0, which makes the response immediately stale.
         */
        private fun computeFreshnessLifetime(): Long {
            cacheResponse?.let {
                val responseCaching = it.cacheControl

                if (responseCaching.maxAgeSeconds() != -1)
                    return TimeUnit.SECONDS.toMillis(responseCaching.maxAgeSeconds().toLong())

                expires?.let {
                    val servedMillis = if (servedDate != null)
                        servedDate!!.time
                    else
                        receivedResponseMillis

                    // An Expires at or before the served time yields 0 rather than a negative
                    // lifetime.
                    val delta = it.time - servedMillis
                    return if (delta > 0)
                        delta
                    else
                        0
                }

                lastModified?.let {
                    if (request.url.query == null) {
                        val servedMillis = if (servedDate != null)
                            servedDate!!.time
                        else
                            sentRequestMillis

                        // Heuristic lifetime: a tenth of the time since the last modification.
                        val delta = servedMillis - it.time
                        // For example, a response served ten days after its last modification
                        // stays fresh for one day.
                        return if (delta > 0)
                            delta / 10
                        else
                            0
                    }
                }
            }

            return 0
        }

        /**
         * Checks run in order, and any early return yields a plain network request with the cache
         * dropped.
         */
        fun compute(): CacheStrategy {
            cacheResponse ?: return CacheStrategy(request, null)

            // A cached response not received over TLS is never used for an HTTPS request.
            if (request.isHttps && !cacheResponse.isTls)
                return CacheStrategy(request, null)

            val responseCaching = cacheResponse.cacheControl
            if (!isCacheable(request, cacheResponse))
                return CacheStrategy(request, null)

            val requestCaching = request.cacheControl
            // A request that already carries its own If-Modified-Since or If-None-Match bypasses
            // the cache, so the caller's conditions reach the server unchanged.
            if (requestCaching.noCache() || hasConditions(request))
                return CacheStrategy(request, null)

            val ageMillis = computeAge()
            val freshMillis = computeFreshnessLifetime()
            var maxAge = freshMillis
            // The request's max-age can only shorten the response's lifetime, never extend it.
            if (requestCaching.maxAgeSeconds() != -1)
                maxAge = min(maxAge, TimeUnit.SECONDS.toMillis(requestCaching.maxAgeSeconds().toLong()))

            var minFresh: Long = 0
            if (requestCaching.minFreshSeconds() != -1)
                minFresh = TimeUnit.SECONDS.toMillis(requestCaching.minFreshSeconds().toLong())

            var maxStale: Long = 0
            // A must-revalidate response ignores the request's max-stale allowance, so it is never
            // served past its lifetime.
            if (!responseCaching.mustRevalidate() && requestCaching.maxStaleSeconds() != -1)
                maxStale = TimeUnit.SECONDS.toMillis(requestCaching.maxStaleSeconds().toLong())

            // With an age of 69000 ms, max-age=3600 and no min-fresh or max-stale, 69000 < 3600000
            // holds, so the cached response is served without any network request. Response
            // no-cache always skips this and forces validation.
            if (!responseCaching.noCache() && ageMillis + minFresh < maxAge + maxStale)
                return CacheStrategy(null, cacheResponse)

            var (conditionName, conditionValue) = Pair<String?, String?>(null, null)
            // The ETag is preferred as validator, then Last-Modified, then the served Date.
            when {
                etag != null -> {
                    conditionName = "If-None-Match"
                    conditionValue = etag
                }
                lastModified != null -> {
                    conditionName = "If-Modified-Since"
                    conditionValue = lastModifiedString
                }
                servedDate != null -> {
                    conditionName = "If-Modified-Since"
                    conditionValue = servedDateString
                }
            }

            // Without any validator the stale response cannot be revalidated, so it is discarded.
            if (conditionName == null)
                return CacheStrategy(request, null)

            // The !! holds because each branch that sets a name also sets a value read from the
            // same header.
            val conditionalRequest = request.newBuilder().addHeader(conditionName, conditionValue!!).build()
            return CacheStrategy(conditionalRequest, cacheResponse)
        }

        private fun hasConditions(request: Request): Boolean {
            return request.header("If-Modified-Since") != null || request.header("If-None-Match") != null
        }
    }

    companion object {
        /**
         * A Vary of "*" cannot match any later request, while a missing Vary leaves the response
         * cacheable.
         */
        fun isCacheable(request: Request, cacheResponse: CachedResponse): Boolean {
            if (request.cacheControl.noStore() || cacheResponse.cacheControl.noStore())
                return false
            return !cacheResponse.responseHeaders.get("Vary").equals("*")
        }

        /**
         * Same rule applied to a live network Response, for deciding whether it may be stored.
         */
        fun isResponseCacheable(request: Request, response: Response): Boolean {
            if (request.cacheControl.noStore() || response.cacheControl.noStore())
                return false
            return !response.headers.get("Vary").equals("*")
        }

        /**
         * Cached headers are kept unless they are warnings starting with "1" or are end-to-end,
         * non-content headers the network also sends. Those network headers are then appended. For
         * example, cached Content-Type with ETag a and a network ETag b produce the cached
         * Content-Type and ETag b. Content headers always come from the cached copy.
         */
        fun mergeHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
            val builder = Headers.Builder()
            for (index in 0..<cachedHeaders.size) {
                val name = cachedHeaders.name(index)
                val value = cachedHeaders.value(index)

                if ("Warning".equals(name, ignoreCase = true) && value.startsWith("1")) {
                    continue
                }

                if (isContentHeader(name) || !isEndToEndHeader(name) || networkHeaders[name] == null)
                    // addUnsafeNonAscii lets header values containing non-ASCII characters through
                    // instead of rejecting them.
                    builder.addUnsafeNonAscii(name, value)
            }

            for (index in 0..<networkHeaders.size) {
                val name = networkHeaders.name(index)
                if (!isContentHeader(name) && isEndToEndHeader(name))
                    builder.addUnsafeNonAscii(name, networkHeaders.value(index))
            }

            return builder.build()
        }

        private fun isContentHeader(name: String): Boolean {
            return "Content-Length".equals(name, ignoreCase = true) ||
                    "Content-Encoding".equals(name, ignoreCase = true) ||
                    "Content-Type".equals(name, ignoreCase = true)
        }

        /**
         * Returns false for the listed hop-by-hop headers, which the merge keeps only from the
         * cached side.
         */
        private fun isEndToEndHeader(name: String): Boolean {
            return !"Connection".equals(name, ignoreCase = true) &&
                    !"Keep-Alive".equals(name, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                    !"TE".equals(name, ignoreCase = true) &&
                    !"Trailers".equals(name, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                    !"Upgrade".equals(name, ignoreCase = true)
        }
    }
}
