/*
 * Each load call walks the events returned by the repository refresh, drops the expired ones and
 * retries the rest by kind. Data events go through the Reporter and raw events through the
 * Verifier. When a retry succeeds and the event is flagged as scheduled, its queued request is
 * cancelled in the manager, so the background retry does not send it again.
 */
package event.pending

import app.remote.RemoteApi
import cache.isExpired
import ir.welvotra.android.core.event.domain.model.PendingDataEvent
import ir.welvotra.android.core.event.domain.model.PendingEvent
import ir.welvotra.android.core.event.domain.model.PendingRawEvent
import remote.request.RemoteRequestApi

class PendingEventRetryer(
    private val eventRepository: RemoteApi,
    private val eventManager: RemoteRequestApi,
    private val retryDataEventUseCase: Reporter,
    private val retryRawEventUseCase: Verifier
) : Loader {

    override suspend fun load() {
        (eventRepository.refresh() as List<PendingEvent>).forEach { pendingEvent ->
            if (pendingEvent.isExpired) {
                eventRepository.logout(pendingEvent.uniqueId)
                if (pendingEvent.schedule) {
                    eventManager.cancelRequest(pendingEvent.uniqueId)
                }
            } else if (pendingEvent is PendingDataEvent) {
                retryDataEvent(pendingEvent)
            } else if (pendingEvent is PendingRawEvent) {
                retryRawEvent(pendingEvent)
            }
        }
    }

    private suspend fun retryDataEvent(pendingDataEvent: PendingDataEvent) {
        val success = retryDataEventUseCase.report(
            pendingDataEvent.uniqueId,
            pendingDataEvent.typeId,
            // Sent as text values, as the retry worker sends them.
            pendingDataEvent.data.mapValues { it.value.toString() }
        )
        if (success && pendingDataEvent.schedule) {
            eventManager.cancelRequest(pendingDataEvent.uniqueId)
        }

    }

    private suspend fun retryRawEvent(pendingRawEvent: PendingRawEvent) {
        val success = retryRawEventUseCase.verify(
            pendingRawEvent.uniqueId,
            pendingRawEvent.data
        )
        if (success && pendingRawEvent.schedule) {
            eventManager.cancelRequest(pendingRawEvent.uniqueId)
        }
    }
}
