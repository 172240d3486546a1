/*
 * Retries a raw event through the repository's register call and returns the result cast to
 * Boolean.
 */
package event.pending

import app.remote.RemoteApi

class RetryRawEventUseCaseImpl(
    private val eventRepository: RemoteApi
) : Verifier {

    override suspend fun verify(uniqueId: String, data: String): Boolean {
        return eventRepository.register(uniqueId, data) as Boolean
    }
}
