/*
 * Tracks the offset between server and device clocks in SettingsStore. Call parseServerTime or
 * saveServerTime first; otherwise getServerTime falls back to plain device time.
 */
package app.timesync

import di.module.SettingsStore
import java.util.concurrent.TimeUnit

class ServerTimeManager(
    private val preference: SettingsStore
) {
    /**
     * Returns seconds, not milliseconds. For example, a device time of 1000 s plus a stored
     * difference of 30 gives 1030. If no difference is stored, the device time is used unchanged.
     */
    fun getServerTime(): Long {
        val date = System.currentTimeMillis() / 1000
        val diff = preference.getLong(PREF_SERVER_TIME_DIFF)
        return date + (diff ?: 0)
    }

    /**
     * The difference is stored in seconds, while the last device time and the expiry are stored as
     * millisecond timestamps. The expiry is saved here but is not read anywhere in this class.
     */
    fun saveServerTime(serverTimeDiff: Long, expireInSeconds: Long) {
        val expireTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expireInSeconds)
        preference.putLong(PREF_DEVICE_LAST_TIME, System.currentTimeMillis())
        preference.putLong(PREF_SERVER_TIME_DIFF, serverTimeDiff)
        preference.putLong(PREF_SERVER_TIME_DIFF_EXPIRE, expireTime)
    }

    /**
     * Expects "serverSeconds;expireSeconds". For example, "1030;60" read at a device time of 1000
     * s stores a difference of 30 and an expiry 60 s from now. A string without a ';' or with
     * non-numeric parts throws here.
     */
    fun parseServerTime(protocolFormatServerTime: String) {
        val timeSeconds = protocolFormatServerTime.split(";")
        val serverTime = timeSeconds[0].toLong()
        val expireTime = timeSeconds[1].toLong()
        val now = System.currentTimeMillis() / 1000
        val difference = serverTime - now
        saveServerTime(difference, expireTime)
    }

    companion object {
        const val PREF_DEVICE_LAST_TIME = "device_last_time"
        const val PREF_SERVER_TIME_DIFF = "server_time_diff"
        const val PREF_SERVER_TIME_DIFF_EXPIRE = "server_time_diff_exp"
    }
}
