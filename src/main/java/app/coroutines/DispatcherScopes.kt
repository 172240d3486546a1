/*
 * Supplies coroutine dispatchers and scopes. The three scope factories each pass the given
 * dispatcher to createSupervisorScope and so behave identically. The getters return the standard
 * IO and Main dispatchers.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import scope.createSupervisorScope

object DispatcherScopes {
    fun createScope(coroutineDispatcher: CoroutineDispatcher): CoroutineScope {
        return createSupervisorScope(coroutineDispatcher)
    }

    fun createScopeOnDispatcher(coroutineDispatcher: CoroutineDispatcher): CoroutineScope {
        return createSupervisorScope(coroutineDispatcher)
    }

    fun getIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    fun getMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    fun createScopeForDispatcher(coroutineDispatcher: CoroutineDispatcher): CoroutineScope {
        return createSupervisorScope(coroutineDispatcher)
    }
}
