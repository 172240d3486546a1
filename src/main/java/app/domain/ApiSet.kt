/*
 * Keeps MessageListener entries once each, in insertion order; add returns false for an entry
 * already present.
 */
package app.domain

class ApiSet : MessageListenerRegistry {
    val apis = LinkedHashSet<MessageListener>()

    override fun add(api: MessageListener): Boolean = apis.add(api)

    override fun clear() {
        apis.clear()
    }

    override fun iterator(): Iterator<MessageListener> = apis.iterator()
}
