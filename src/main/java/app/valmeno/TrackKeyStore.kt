/*
 * Keeps byte keys per track id in one JSON object stored as a single string preference, each key
 * Base64-encoded without line wraps. Every operation reads the whole map, changes it and writes it
 * back. Any exception is swallowed: saveKey reports it as false, getKey as null, removeKey not at
 * all.
 */
package app.valmeno

import android.util.Base64
import di.module.SettingsStore
import ir.welvotra.android.core.json.Json

class TrackKeyStore(private val preference: SettingsStore) {

    fun saveKey(trackId: String, aesKey: ByteArray): Boolean {
        var result = false
        try {
            val jsonString = preference.getString("prefPichakKeyListInfo")
            // With no stored string yet, an empty map is started; otherwise the stored JSON is
            // parsed and extended.
            val json: MutableMap<String, Any>? =
                @Suppress("UNCHECKED_CAST")
                if (jsonString == null) mutableMapOf() else Json.parseMap(jsonString) as MutableMap<String, Any>?
            val encodedKey = Base64.encodeToString(aesKey, Base64.NO_WRAP)
            // An existing entry for the same track id is replaced.
            json!![trackId] = encodedKey
            preference.putString("prefPichakKeyListInfo", Json.mapToJson(json))
            result = true
        } catch (e: Exception) {
        }
        return result
    }

    fun removeKey(trackId: String) {
        try {
            // Nothing is written when no map is stored yet. Removing an absent id still rewrites
            // the unchanged map.
            preference.getString("prefPichakKeyListInfo")?.let {
                val json = Json.parseMap(it)
                json.remove(trackId)
                preference.putString("prefPichakKeyListInfo", Json.mapToJson(json))
            }
        } catch (e: Exception) {
        }
    }

    fun getKey(trackId: String): ByteArray? {
        var result: ByteArray? = null
        try {
            preference.getString("prefPichakKeyListInfo")?.let { jsonString ->
                val json = Json.parseMap(jsonString)
                val value = json[trackId]
                if (value != null) {
                    // Values are decoded with NO_WRAP to mirror saveKey. A malformed string throws
                    // IllegalArgumentException, which the catch below absorbs, so null is
                    // returned.
                    result = Base64.decode(value.toString(), Base64.NO_WRAP)
                    preference.putString(
                        "prefPichakKeyListInfo",
                        Json.mapToJson(json)
                    )
                }
            }
        } catch (e: Exception) {
        }
        return result
    }
}
