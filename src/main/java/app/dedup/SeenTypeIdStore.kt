/*
 * Records which ids have been seen for each type key under a read-write lock, so lookups can run
 * concurrently while additions are exclusive.
 */
package app.dedup

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class SeenTypeIdStore : CounterStore {

    private val idsByType: MutableMap<String, MutableSet<Long>> = mutableMapOf()
    private val lock = ReentrantReadWriteLock()

    // Returns true while the id has not been recorded for the type yet.
    override fun hasEntry(typeId: String, id: Long): Boolean {
        lock.read {
            return idsByType[typeId]?.contains(id) != true
        }
    }

    override fun add(typeId: String, id: Long) {
        lock.write {
            // The set for a type is created on the first add, and adding the same id twice leaves
            // a single entry.
            if (!idsByType.containsKey(typeId)) {
                idsByType[typeId] = mutableSetOf()
            }
            idsByType[typeId]?.add(id)
        }
    }
}
