/*
 * Holds Refreshable entries once each, in insertion order, and iterates them in that same order.
 */
package app.domain

class ApiCallbackSet : RefreshableRegistry {
    val callbacks = LinkedHashSet<Refreshable>()

    override fun add(api: Refreshable): Boolean = callbacks.add(api)

    override fun clear() {
        callbacks.clear()
    }

    override fun iterator(): Iterator<Refreshable> = callbacks.iterator()
}
