package app.autoupdate

import java.time.LocalDate

/**
 * Data class for the auto-update prompt record.
 */
data class AutoUpdatePromptRecord(
    val lastPromptDate: LocalDate?,
    val promptCount: Int,
    val maxPrompts: Int,
    val minDaysBetweenPrompts: Int,
)
