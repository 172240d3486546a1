package app.message.domain

/**
 * In-memory cache of short message texts keyed by their id.
 */
interface ShortMessageCacheRepository {
    fun put(id: String, value: String)

    fun get(id: String): String?
}
