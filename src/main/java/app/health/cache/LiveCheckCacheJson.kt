/*
 * Converts a connection ActiveState into a JSON cache record and parses it back, returning null if
 * serialization or parsing throws.
 */
package app.health.cache

import ir.welvotra.android.core.health.impl.data.local.LiveCheckCache
import ir.welvotra.android.core.json.Json
import connection.ConnectionState

fun ConnectionState.ActiveState.serializeLiveCheckCache(): String?{
    return try {
        val now = System.currentTimeMillis()
        Json.serializableToJson(
            LiveCheckCache( now, this.online + now, this.online, this.offline))
    } catch (ex: Exception) {
        null
    }
}

fun parseLiveCheckCache(s: String?): LiveCheckCache? {
    if (s == null) {
        return null
    }
    return try {
        Json.fromJsonString(s, LiveCheckCache::class.java) as LiveCheckCache?
    } catch (ex: Exception) {
        null
    }
}
