/*
 * Implements EventSender by forwarding each call to one collaborator: flush goes to the Loader,
 * name-only events to the Syncer and events with data to the Uploader, while getIdGenerator
 * returns the injected generator. It holds no state beyond these four references, so its calls
 * need no particular order.
 */
package app.event2

import event.pending.Loader
import event.pending.Syncer
import event.pending.Uploader
import events.retry.EventRetryStrategy

class EventDispatcher(
    private val sendDataEventUseCase: Uploader,
    private val sendRawEventUseCase: Syncer,
    private val flushPendingEventUseCase: Loader,
    private val eventUniqueIdGenerator: EventSender.IdGenerator
) : EventSender {

    override suspend fun flush() {
        flushPendingEventUseCase.load()
    }

    override suspend fun sendEvent(eventName: String, strategy: EventRetryStrategy) =
        sendRawEventUseCase.sync(eventName, strategy)

    /**
     * A null data map is passed on to the Uploader as null.
     */
    override suspend fun send(
        eventName: String,
        data: Map<*, *>?,
        retryStrategy: EventRetryStrategy?,
        timeout: Long?
    ) = sendDataEventUseCase.upload(eventName, data as Map<String, Any>?, retryStrategy, timeout)

    override fun getIdGenerator(): EventSender.IdGenerator {
        return eventUniqueIdGenerator
    }
}
