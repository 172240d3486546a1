/*
 * Retries a data event through the repository's login call and returns that call's result cast to
 * Boolean.
 */
package event.pending

import app.remote.RemoteApi

class RetryDataEventUseCaseImpl(
    private val eventRepository: RemoteApi
) : Reporter {

    override suspend fun report(
        uniqueId: String,
        typeId: String,
        data: Map<String, String>
    ): Boolean {
        return eventRepository.login(uniqueId, typeId, data) as Boolean
    }
}
