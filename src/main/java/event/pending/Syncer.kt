package event.pending

import events.retry.EventRetryStrategy

interface Syncer {
    /** Suspending sync of the named item under the given retry strategy. */
    suspend fun sync(name: String, retryStrategy: EventRetryStrategy): Boolean
}
