package app.update9

import java.time.LocalDate

/**
 * Whether the auto-update prompt is due: under its show limit and past the minimum days since it
 * was last shown.
 */
interface ShouldPromptUseCase {
    suspend fun isPromptDue(now: LocalDate = LocalDate.now()): Any
}
