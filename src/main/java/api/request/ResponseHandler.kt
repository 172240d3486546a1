/*
 * Lets a subclass act on an API response whose status it accepts, at most maxAttempts times per
 * instance.
 */
package api.request

import java.util.concurrent.atomic.AtomicInteger

abstract class ResponseHandler(
    private val maxAttempts: Int = 1
) {

    private val attemptCounter = AtomicInteger(0)

    open fun onAccepted(apiResponse: ApiResponse) {}

    abstract fun acceptsStatus(status: Int): Boolean

    fun handle(apiResponse: ApiResponse): Boolean {
        // Every call is counted, whether accepted or not; with maxAttempts 1, a second call
        // returns false without consulting acceptsStatus.
        val nextAttemptCount = attemptCounter.incrementAndGet()
        val shouldProcess = nextAttemptCount <= maxAttempts && acceptsStatus(apiResponse.status)

        if (shouldProcess) {
            onAccepted(apiResponse)
        }

        return shouldProcess
    }
}
