/*
 * Saves the auto-update prompt record as four SettingsStore entries: last prompt date, prompt
 * count, maximum prompts and minimum days between prompts. fetchUpdate reads them back with
 * defaults of no date, 0, 3 and 3, and checkUpdate writes them.
 */
package update

import app.autoupdate.AutoUpdatePromptRecord
import di.module.SettingsStore
import java.time.Instant
import java.time.ZoneId

class UpdatePromptStorageImpl(
    private val preference: SettingsStore
) : UpdateSource {

    override suspend fun fetchUpdate(): AutoUpdatePromptRecord {
        val millis = preference.getLong(KEY_AUTO_UPDATE_LAST_PROMPT_DATE, -1L)
        // A value of -1 marks an absent date. Any other stored epoch-millis value becomes a
        // LocalDate in the device's current zone, and the time of day is dropped.
        val lastLocalDate = if (millis == -1L) null else Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
        val promptCount = preference.getInt(KEY_AUTO_UPDATE_PROMPT_COUNT, 0)
        val maxPrompts = preference.getInt(KEY_AUTO_UPDATE_MAX_PROMPTS, 3)
        val minDaysBetweenPrompts = preference.getInt(KEY_AUTO_UPDATE_MIN_DAYS_BETWEEN, 3)

        return AutoUpdatePromptRecord(lastLocalDate,promptCount,maxPrompts,minDaysBetweenPrompts)
    }

    override suspend fun checkUpdate(record: AutoUpdatePromptRecord) {
        // The date is stored as the start of that day in the system zone. A null date skips this
        // write, so the previously stored date is kept rather than cleared.
        val ms =
            record.lastPromptDate?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
        if (ms != null) {
            preference.putLong2(KEY_AUTO_UPDATE_LAST_PROMPT_DATE, ms)
        }
        preference.putInt2(KEY_AUTO_UPDATE_PROMPT_COUNT, record.promptCount)
        preference.putInt2(KEY_AUTO_UPDATE_MAX_PROMPTS, record.maxPrompts)
        preference.putInt2(KEY_AUTO_UPDATE_MIN_DAYS_BETWEEN, record.minDaysBetweenPrompts)
    }

    companion object {
        private const val KEY_AUTO_UPDATE_LAST_PROMPT_DATE = "auto_update_last_prompt_date"
        private const val KEY_AUTO_UPDATE_PROMPT_COUNT = "auto_update_prompt_count"
        private const val KEY_AUTO_UPDATE_MAX_PROMPTS = "auto_update_max_prompts"
        private const val KEY_AUTO_UPDATE_MIN_DAYS_BETWEEN = "auto_update_min_days_between"
    }
}
