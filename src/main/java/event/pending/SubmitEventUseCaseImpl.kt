/*
 * Submits an event and its parameters through the repository. If the result is a failure, the
 * event is queued in the request manager for retry and flagged as scheduled. Blank ids are
 * rejected before anything is sent. When a timestamp is given, the counter store is checked first,
 * and the id and timestamp are recorded before the submit. Without a timestamp, the event is sent
 * at once.
 */
package event.pending

import app.dedup.CounterStore
import app.lifecycle2.ApiResult
import app.remote.RemoteApi
import events.retry.EventRetryStrategy
import remote.request.RemoteRequestApi

class SubmitEventUseCaseImpl(
    private val eventManager: RemoteRequestApi,
    private val eventRepository: RemoteApi,
    private val uniqueEventIdValidator: CounterStore,
    private val markEventScheduleUseCase: Sender
) : Uploader {

    override suspend fun upload(
        uniqueId: String,
        params: Map<String, Any?>,
        retryStrategy: EventRetryStrategy,
        timestamp: Long?
    ): Boolean {
        if (uniqueId.isEmpty() || uniqueId.isBlank())
            return false
        if (timestamp != null) {
            if (uniqueEventIdValidator.hasEntry(uniqueId, timestamp)) {
                uniqueEventIdValidator.add(uniqueId, timestamp)
                return submitEventInternal(uniqueId, params, retryStrategy)
            }
            return false
        } else {
            return submitEventInternal(uniqueId, params, retryStrategy)
        }
    }

    private suspend fun submitEventInternal(
        uniqueId: String,
        params: Map<String, Any?>,
        retryStrategy: EventRetryStrategy
    ): Boolean {
        // Success returns true. Failure returns false only after the retry is queued, so false
        // means the event was scheduled for retry, not lost.
        return when (val result = eventRepository.submitForm(uniqueId, params, retryStrategy) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                true
            }

            is ApiResult.Failure<*> -> {
                eventManager.sendRequestWithParams(
                    uniqueId,
                    params,
                    (result.value as String),
                    retryStrategy
                )
                markEventScheduleUseCase.send((result.value as String), true)
                false
            }
        }
    }

}
