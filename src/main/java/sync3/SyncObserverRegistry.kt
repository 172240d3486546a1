/*
 * Keeps one ObservableValue of SyncDataResult per Service2 key and pushes each incoming result to
 * the observers attached under that key. Observers are attached through onItemRemoved, which also
 * creates the session the first time a key appears, and they are detached through onItemAdded.
 * Every map access runs under a single ReentrantLock.
 */
package sync3

import app.callbacks2.ItemCallbacks
import app.domain.ObservableValue
import app.domain.ObservableValue.ValueObserver
import app.service.Service2
import app.service.SyncDataResult
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@Suppress("UNCHECKED_CAST")
class SyncObserverRegistry : ItemCallbacks {

    private val sessions = mutableMapOf<Service2, ObservableValue<SyncDataResult>>()
    private val lock = ReentrantLock()

    override fun onItemChanged(zendeVik: Service2, syncDataResult: SyncDataResult) {
        lock.withLock {
            // A result for a key with no session yet is dropped, because there is no
            // ObservableValue to hold it.
            sessions[zendeVik]?.setValue(syncDataResult)
        }
    }

    override fun onItemAdded(zendeVik: Service2, observer: ValueObserver<*>) {

        lock.withLock {
            // Detaching under an unknown key does nothing, and a session whose observers are all
            // removed stays in the map.
            sessions[zendeVik]?.removeObserver(observer as ValueObserver<SyncDataResult>)
        }

    }

    override fun onItemRemoved(zendeVik: Service2, observer: ValueObserver<*>) {

        lock.withLock {

            // Creates the session on first registration for this sync number
            if (sessions.containsKey(zendeVik).not()) {
                sessions[zendeVik] = ObservableValue<SyncDataResult>(null, true)
            }

            sessions[zendeVik]?.addObserver(observer as ValueObserver<SyncDataResult>)

        }

    }
}
