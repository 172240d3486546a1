/*
 * Sends an event through the repository and, if the result is a failure, queues it in the request
 * manager for retry and flags it as scheduled.
 */
package event.pending

import app.lifecycle2.ApiResult
import app.remote.RemoteApi
import events.retry.EventRetryStrategy
import remote.request.RemoteRequestApi

class AddEventIfAbsentUseCaseImpl(
    private val eventManager: RemoteRequestApi,
    private val eventRepository: RemoteApi,
    private val markEventScheduleUseCase: Sender
) : Syncer {

    override suspend fun sync(uniqueId: String, retryStrategy: EventRetryStrategy): Boolean {
        return when (val result = eventRepository.sendRequest(uniqueId, retryStrategy) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                true
            }

            is ApiResult.Failure<*> -> {
                // The failure's value is cast to String and used for both the queued request and
                // the flag, so a non-String value throws ClassCastException.
                eventManager.sendRequest(uniqueId, (result.value as String), retryStrategy)
                markEventScheduleUseCase.send((result.value as String), true)
                false
            }
        }
    }

}
