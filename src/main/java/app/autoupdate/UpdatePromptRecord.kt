package app.autoupdate

import ir.welvotra.android.core.update.domain.model.MarketType
import java.util.Date

/**
 * Data class for the update prompt record.
 *
 * @param id                    id
 * @param marketType            Market Type
 * @param appVersionCode        App Version Code
 * @param lastPromptDate        Last Prompt Date
 * @param promptCount           Prompt Count
 * @param maxPromptsPerVersion  Max Prompts for each version
 * @param minDaysBetweenPrompts Min days between prompts
 * @param notes                 notes
 */
data class UpdatePromptRecord(
    val id: Long?,
    val marketType: MarketType,
    val appVersionCode: Int,
    val lastPromptDate: Date?,
    val promptCount : Int,
    val maxPromptsPerVersion: Int,
    val minDaysBetweenPrompts: Int,
    val notes: String? = null,
)
