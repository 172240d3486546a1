package event.pending

import events.retry.EventRetryStrategy

interface Uploader {
    /** Suspending upload; timeout may be null. */
    suspend fun upload(
        name: String,
        params: Map<String, String?>,
        retryStrategy: EventRetryStrategy,
        timeout: Long?
    ): Boolean
}
