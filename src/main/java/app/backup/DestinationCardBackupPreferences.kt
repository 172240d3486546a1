/*
 * Stores the destination-card backup flags and counters in SettingsStore under fixed keys, and
 * decides from them whether a backup may run now. saveSetting writes the enabled flag and both
 * required gaps, incrementSuccessfulTranCount raises a counter, canBackup compares that counter
 * and the seconds since the last recorded success against the gaps, and recordSuccess stamps the
 * current time and zeroes the counter. Keys that are missing read as false or zero.
 */
package app.backup

import di.module.SettingsStore
import ir.welvotra.android.core.backuprestore.model.DestinationCardBackupSetting

object DestinationCardBackupPreferences {

    fun isEnabled(preference: SettingsStore): Boolean {
        return preference.getBoolean("destCardBackupKeyIsEnabled") ?: false
    }


    /**
     * True while a destination-card change waits for its backup; the payment record saver backs
     * the cards up then and clears the flag.
     */
    fun isBackupPending(preference: SettingsStore): Boolean {
        return preference.getBoolean("destCardBackupKeyIsPending") ?: false
    }

    fun resetBackupPending(preference: SettingsStore) {
        preference.putBoolean("destCardBackupKeyIsPending", false)
    }


    /**
     * Zero, also when unset, turns the count check in canBackup off.
     */
    fun getGapCount(preference: SettingsStore): Int {
        return preference.getInt("destCardBackupKeyGapCount") ?: 0
    }


    fun getGapSeconds(preference: SettingsStore): Long {
        return preference.getLong("destCardBackupKeyGapSeconds") ?: 0L
    }


    /**
     * Epoch seconds, as recordSuccess stores them; 0 when unset, so any active time gap already
     * counts as met.
     */
    fun getLastSuccessfulTranTime(preference: SettingsStore): Long {
        return preference.getLong("destCardBackupKeyLastSuccessfulTranTime") ?: 0L
    }


    fun getSuccessfulTranCount(preference: SettingsStore): Long {
        return preference.getLong("destCardBackupKeySuccessfulTranCount") ?: 0L
    }


    fun setLastSuccessfulTranTime(preference: SettingsStore, tranTime: Long) {
        preference.putLong("destCardBackupKeyLastSuccessfulTranTime", tranTime)
    }


    fun setSuccessfulTranCount(preference: SettingsStore, tranCount: Long) {
        preference.putLong("destCardBackupKeySuccessfulTranCount", tranCount)
    }


    fun incrementSuccessfulTranCount(preference: SettingsStore) {
        val current = getSuccessfulTranCount(preference)
        setSuccessfulTranCount(preference, current + 1)
    }


    // Backup is allowed only once both the transaction-count gap and the time gap (in seconds) are satisfied.
    fun canBackup(preference: SettingsStore): Boolean {
        var isSuccess = true

        // With a gap count of 3, a count of 2 blocks and a count of 3 passes.
        if (getGapCount(preference) > 0 &&
            getSuccessfulTranCount(preference) < getGapCount(preference)
        ) {
            isSuccess = false
        }

        // Example: gap 600 with the last success at 1000 and now 1500 gives 500 <= 600, which
        // blocks; at now 1601 it passes. Elapsed time exactly equal to the gap still blocks.
        if (getGapSeconds(preference) > 0 &&
            ((System.currentTimeMillis() / 1000) - getLastSuccessfulTranTime(preference)) <= getGapSeconds(
                preference
            )
        ) {
            isSuccess = false
        }

        return isSuccess
    }


    fun recordSuccess(preference: SettingsStore) {
        setLastSuccessfulTranTime(preference, System.currentTimeMillis() / 1000)
        // Zeroing the count means the next backup needs gapCount further increments.
        setSuccessfulTranCount(preference, 0)
    }


    fun saveSetting(preference: SettingsStore, setting: DestinationCardBackupSetting) {
        preference.putBoolean("destCardBackupKeyIsEnabled", setting.enabled)
        preference.putInt("destCardBackupKeyGapCount", setting.reqGapCount)
        preference.putLong("destCardBackupKeyGapSeconds", setting.reqGapSeconds)

        // Seeds the counter only when it is absent, so saving new settings keeps the count already
        // reached.
        if (preference.getLong("destCardBackupKeySuccessfulTranCount") == null) {
            setSuccessfulTranCount(preference, 0)
        }
    }
}
