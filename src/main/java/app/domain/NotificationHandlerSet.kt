/*
 * Holds suspend message handlers once each, in insertion order; the returned iterator also permits
 * removal while iterating.
 */
package app.domain

class NotificationHandlerSet : MessageHandlerRegistry {
    val handlers = LinkedHashSet<SuspendMessageHandler>()

    override fun add(api: SuspendMessageHandler): Boolean = handlers.add(api)

    override operator fun iterator(): MutableIterator<SuspendMessageHandler> = handlers.iterator()
}
