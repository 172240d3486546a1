/*
 * Stores per-key timer values as one JSON map in SettingsStore under prefOtpTimerMap. Each save or
 * remove reads the whole map, changes one entry and writes the whole map back.
 */
package app.wallet3

import di.module.SettingsStore
import ir.welvotra.android.core.json.Json

/**
 * Keeps OTP timers as a JSON map stored under a single preference key.
 */
class OtpTimerStore(val preferences: SettingsStore) {
    fun saveTimer(key: String, time: Long) {
        // Starts from an empty map when nothing is stored, so the first save creates the
        // preference.
        val timerMaps = loadTimerMap()?.toMutableMap() ?: mutableMapOf<String, Any>()
        timerMaps[key] = time
        saveTimerMap(timerMaps)
    }


    fun getTimer(key: String): Long? {
        val map = loadTimerMap() ?: return null
        // Converts through toString and then toLong, so a stored value whose text is not a plain
        // integer throws NumberFormatException.
        return map[key]?.toString()?.toLong()
    }

    fun loadTimerMap(): Map<String, Any>? {
        val timerMapString = preferences.getString("prefOtpTimerMap") ?: return null
        @Suppress("UNCHECKED_CAST")
        return Json.parseMap(timerMapString) as Map<String, Any>?
    }

    fun removeTimer(key: String) {
        // Writes nothing when no map is stored yet.
        val timersMap = loadTimerMap()?.toMutableMap() ?: return
        timersMap.remove(key)
        saveTimerMap(timersMap)
    }

    fun saveTimerMap(timersMap: MutableMap<String, Any>) {
        val json = Json.mapToJson(timersMap)
        preferences.putString("prefOtpTimerMap", json)
    }


}
