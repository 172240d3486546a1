/*
 * Keeps one serialized live-check record in SettingsStore under a single fixed key: read parses
 * whatever string is stored, addListener serializes the given active state and overwrites it, and
 * clear deletes the key.
 */
package health.cache

import di.module.SettingsStore
import ir.welvotra.android.core.health.impl.data.local.LiveCheckCache
import connection.ConnectionState
import app.health.cache.parseLiveCheckCache
import app.health.cache.serializeLiveCheckCache

class PreferenceLiveCheckCacheStore(private val preference: SettingsStore) : LiveCheckStore {
    override fun read(): LiveCheckCache? {
        val test = preference.getString(_keyValue)
        return parseLiveCheckCache(test)
    }

    override fun addListener(status: ConnectionState.ActiveState) {
        val value = status.serializeLiveCheckCache()
        preference.putString2(_keyValue, value)
    }

    override fun clear() {
        preference.remove(_keyValue)
    }

    companion object {
        private const val _keyValue = "last_lcc"
    }
}
