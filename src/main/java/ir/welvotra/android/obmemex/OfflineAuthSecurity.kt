/*
 * Keeps a time window for offline authentication in the settings store. saveAuthValidity writes
 * the current time and that time plus the stored duration as JSON. isAuthValid parses the JSON
 * back and checks whether the clock falls inside the window. The duration is added directly to
 * System.currentTimeMillis, so it counts milliseconds, and it defaults to 180.
 */
package ir.welvotra.android.obmemex

import app.logging.AppLogger
import di.module.SettingsStore
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json

class OfflineAuthSecurity(private val preference: SettingsStore) {

    data class AuthValidity(val expireAt: Long, val updatedAt: Long): GsonSerialization

    fun getAuthValidityDuration(): Long {
        return preference.getLong("PREF_AUTH_VALIDITY_DURATION", 60 * 3L)
    }

    fun isAuthValid(): Boolean {
        // With no saved window, auth is never valid.
        val authValidityJson = preference.getString("PREF_AUTH_VALIDITY_INFO") ?: return false
        val currentTime = System.currentTimeMillis()
        return try {
            val authValidity = Json.fromJsonString(authValidityJson, AuthValidity::class.java) as AuthValidity
            // Valid when updatedAt <= now < expireAt; with updatedAt 1000 and duration 180, now
            // 1179 passes, 1180 fails, and a clock moved back below 1000 fails too.
            currentTime < authValidity.expireAt && currentTime >= authValidity.updatedAt
        } catch (e: Exception) {
            AppLogger.logException(e)
            false
        }
    }

    fun saveAuthValidity() {
        val currentTime = System.currentTimeMillis()
        preference.putString2("PREF_AUTH_VALIDITY_INFO", Json.serializableToJson(AuthValidity(currentTime + getAuthValidityDuration(), currentTime)))
    }

    /**
     * Only affects later saveAuthValidity calls; an already saved expireAt is not changed.
     */
    fun setAuthValidityDuration(duration: Long) {
        preference.putLong2("PREF_AUTH_VALIDITY_DURATION", duration)
    }

    companion object

}
