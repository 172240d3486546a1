/*
 * Keeps short messages in memory by id; put overwrites any earlier value for the same id and get
 * returns null for unknown ids.
 */
package app.message.box

import app.message.domain.ShortMessageCacheRepository

class KeyValueStore : ShortMessageCacheRepository {
    internal val entries = HashMap<String, String>()

    override fun put(id: String, value: String) {
        entries[id] = value
    }

    override fun get(id: String): String? {
        return entries[id]
    }
}
