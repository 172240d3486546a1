/*
 * Keeps the app-lock state in a PreferencesHelper store under fixed string keys and works out
 * lockout penalties from it. Every method takes the store as an argument and holds no state of its
 * own, so callers share state only through those keys. A wrong-entry flow reads the remaining try
 * count, which falls back to the configured retry count, records the last wrong try time and bumps
 * the contiguous penalty count. getRemainingPenaltyMillis and isPenaltyExpired then turn those
 * values into a wait, and resetTryState wipes them to start over. The auto-lock mode is stored as
 * a string and parsed back into AutoLock.
 */
package ir.welvotra.android.core.security.lock

import android.os.SystemClock
import common.app.android.core.preference.PreferencesHelper
import java.util.Locale

object AppLock {
    /**
     * AutoLock.parse returns this when the stored mode is missing or unknown.
     */
    private val defaultAutoLock = AutoLock.InFiveMinutes

    /**
     * A stored count wins; with none stored, for example after resetTryState or
     * clearRemainingTryCount, the configured retry count is returned, 10 by default.
     */
    fun getRemainingTryCount(preference: PreferencesHelper): Int {
        return preference.getInt(KEY_REMAINING_TRY_COUNT) ?: getConfigRetryCount(preference)
    }

    // Every further contiguous penalty lengthens the penalty by the configured ratio
    fun getRemainingPenaltyMillis(preference: PreferencesHelper, now: Long): Long {
        // With no recorded wrong try the end time is 0, so the result is just penalty minus now,
        // normally negative, which isPenaltyExpired reads as expired.
        val endTime = getLastWrongTryTime(preference) ?: 0L
        // Penalty = base × (ratio × (count − 1) + 1). With the defaults of 30000 ms and ratio 1,
        // count 1 gives 30000, count 2 gives 60000 and count 3 gives 90000; with ratio 2, count 3
        // gives 30000 × 5 = 150000. A count of 0 gives 0, so the wait is zero until
        // incrementContiguousPenaltyCount has run.
        val penalty = getConfigPenaltyTime(preference) * (getConfigPenaltyRatio(preference) * (getContiguousPenaltyCount(preference) - 1) + 1)
        // A positive result is the milliseconds still to wait; now must come from the same clock
        // as the stored wrong try time.
        return endTime + penalty - now
    }

    fun getPatternHash(preference: PreferencesHelper): String? {
        return preference.getString(KEY_PATTERN_HASH)
    }

    fun isForceLock(preference: PreferencesHelper): Boolean {
        // Comparing to true turns a missing value (null) into false.
        return preference.getBoolean(KEY_FORCE_LOCK) == true
    }

    fun getAutoLock(preference: PreferencesHelper): AutoLock {
        // parse turns a missing or unrecognised string into the default mode.
        return AutoLock.parse(preference.getString(KEY_AUTO_LOCK_MODE))
    }

    fun isAppLockEnabled(preference: PreferencesHelper): Boolean {
        return preference.getBoolean(KEY_APP_LOCK_ENABLED) ?: false
    }

    fun isFingerprintEnabled(preference: PreferencesHelper): Boolean {
        return preference.getBoolean(KEY_IS_FINGERPRINT_ENABLED) ?: false
    }

    private fun getConfigRetryCount(preference: PreferencesHelper): Int {
        // Configuration values have built-in defaults when nothing is stored: 10 tries here, and
        // 30000 ms base penalty and ratio 1 below.
        return preference.getInt(KEY_CONFIG_RETRY_COUNT) ?: 10
    }

    private fun getConfigPenaltyTime(preference: PreferencesHelper): Long {
        return preference.getLong(KEY_CONFIG_PENALTY_TIME) ?: 30000L
    }

    private fun getConfigPenaltyRatio(preference: PreferencesHelper): Int {
        return preference.getInt(KEY_CONFIG_PENALTY_RATIO) ?: 1
    }

    fun getLastBackgroundTime(preference: PreferencesHelper): Long {
        // 0 when no background time was recorded.
        return preference.getLong(KEY_LAST_BACKGROUND_TIME) ?: 0L
    }

    /**
     * Deleting these keys makes getRemainingTryCount fall back to the configured count and drops
     * the contiguous penalty count to 0, so the next penalty restarts from the base length.
     */
    fun resetTryState(preference: PreferencesHelper) {
        preference.delete(KEY_REMAINING_TRY_COUNT)
        preference.delete(KEY_LAST_WRONG_TRY_TIME)
        preference.delete(KEY_PENALTY_COUNT)
        preference.delete(KEY_CONTIEGUOUS_PENALTY_COUNT)
    }

    fun setRemainingTryCount(preference: PreferencesHelper, count: Int) {
        preference.save(KEY_REMAINING_TRY_COUNT, count)
    }

    fun getLastWrongTryTime(preference: PreferencesHelper): Long? {
        return preference.getLong(KEY_LAST_WRONG_TRY_TIME)
    }

    fun setLastWrongTryTime(preference: PreferencesHelper, time: Long?) {
        preference.save(KEY_LAST_WRONG_TRY_TIME, time)
    }

    fun clearRemainingTryCount(preference: PreferencesHelper) {
        preference.delete(KEY_REMAINING_TRY_COUNT)
    }

    /**
     * True once the remaining penalty reaches 0 or less; the argument is used as now, so it must
     * come from the same clock used for the stored wrong try time.
     */
    fun isPenaltyExpired(preference: PreferencesHelper, remainingTimeFromEllapsedBoot: Long): Boolean {
        return getRemainingPenaltyMillis(preference, remainingTimeFromEllapsedBoot) <= 0
    }

    fun incrementContiguousPenaltyCount(preference: PreferencesHelper) {
        // Reads and then writes, so an absent count becomes 1 on the first call.
        preference.save(KEY_CONTIEGUOUS_PENALTY_COUNT, getContiguousPenaltyCount(preference) + 1)
    }

    private fun getContiguousPenaltyCount(preference: PreferencesHelper): Int {
        return preference.getInt(KEY_CONTIEGUOUS_PENALTY_COUNT) ?: 0
    }

    fun clearForceLock(preference: PreferencesHelper) {
        preference.remove(KEY_FORCE_LOCK)
    }

    fun setForceLock(preference: PreferencesHelper) {
        preference.put(KEY_FORCE_LOCK, true)
    }

    fun markBackgroundTime(preference: PreferencesHelper) {
        // elapsedRealtime counts from boot, sleep included, so the stored value ignores wall-clock
        // changes but only compares within the same boot.
        setLastBackgroundTime(preference, SystemClock.elapsedRealtime())
    }

    fun setLastBackgroundTime(preference: PreferencesHelper, time: Long) {
        preference.put(KEY_LAST_BACKGROUND_TIME, time)
    }

    fun clearLastBackgroundTime(preference: PreferencesHelper) {
        preference.remove(KEY_LAST_BACKGROUND_TIME)
    }

    fun setPatternHash(preference: PreferencesHelper, hash: String) {
        preference.put(KEY_PATTERN_HASH, hash)
    }

    fun setFingerprintEnabled(preference: PreferencesHelper, enabled: Boolean) {
        preference.put(KEY_IS_FINGERPRINT_ENABLED, enabled)
    }

    private const val KEY_CONFIG_PENALTY_TIME = "pref_key_config_penalty_time"

    private const val KEY_CONFIG_PENALTY_RATIO = "pref_key_config_penalty_ratio"

    private const val KEY_CONFIG_RETRY_COUNT = "pref_key_config_retry_count"

    private const val KEY_APP_LOCK_ENABLED = "pref_key_app_lock_enabled"

    private const val KEY_IS_FINGERPRINT_ENABLED = "pref_key_is_fingerprint_enabled"

    private const val KEY_AUTO_LOCK_MODE = "pref_key_auto_lock_mode"

    private const val KEY_REMAINING_TRY_COUNT = "pref_key_remaining_try_count"

    private const val KEY_LAST_WRONG_TRY_TIME = "pref_key_last_wrong_try_time"

    private const val KEY_PENALTY_COUNT = "pref_key_penalty_count"

    private const val KEY_CONTIEGUOUS_PENALTY_COUNT = "pref_key_contiguous_penalty_count"

    private const val KEY_PATTERN_HASH = "pref_key_pattern_hash"

    private const val KEY_FORCE_LOCK = "pref_key_force_lock"

    private const val KEY_LAST_BACKGROUND_TIME = "pref_key_last_background_time"

    enum class AutoLock(val value: String) {
        Instant("Instant"),
        InOneMinute("InOneMinute"),
        InFiveMinutes("InFiveMinutes"),
        InTenMinutes("InTenMinutes"),
        InTwentyMinutes("InTwentyMinutes"),
        InOneHour("InOneHour");
        companion object {
            fun parse(autoLock: String?): AutoLock {
                if (autoLock == null) return AppLock.defaultAutoLock
                // Matching is case-insensitive against each value string, and Locale.ENGLISH keeps
                // the lowercase mapping the same whatever the device locale, for example for "I"
                // under a Turkish locale. "instant" yields Instant, while "never" falls through to
                // the default.
                for (autoLock_ in values()) if (autoLock.lowercase(
                            Locale.ENGLISH
                        ) == autoLock_.value.lowercase(
                            Locale.ENGLISH
                        )
                    ) return autoLock_
                return AppLock.defaultAutoLock
            }

        }
    }
}
