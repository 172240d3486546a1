/*
 * Holds the global ContextProvider; reading before the first setResolver throws, as the reference
 * is lateinit.
 */
package app.base

import java.util.concurrent.atomic.AtomicReference

object ResolverHolder {
    private lateinit var handler: AtomicReference<ContextProvider?>

    fun getResolver(): ContextProvider? {
        return handler.get()
    }

    fun setResolver(resolver: ContextProvider) {
        handler = AtomicReference(resolver)
    }
}
