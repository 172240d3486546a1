/*
 * Stores listeners in insertion order; matches adds one and reports whether it was new.
 */
package app.domain

class ApiListenerSet : MessageFilter {
    val listeners = LinkedHashSet<ApiListener>()

    override fun matches(api: ApiListener) = listeners.add(api)
}
