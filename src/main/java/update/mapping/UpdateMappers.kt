/*
 * Converts update-prompt data between its stored entity and its domain record, and turns a JSON
 * string into an update notice DTO and then into a notice. Dates travel as epoch milliseconds in
 * the entity and as Date in the record, and the market type is stored as its enum name.
 */
package update.mapping

import app.autoupdate.UpdateNotice
import app.autoupdate.UpdatePromptRecord
import app.logging.AppLogger
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.update.data.dto.UpdateNoticeDto
import ir.welvotra.android.core.update.data.local.entity.UpdatePromptEntity
import ir.welvotra.android.core.update.domain.model.MarketType
import java.util.Date

fun UpdatePromptEntity.toDomain(): UpdatePromptRecord {
    // MarketType.valueOf throws if the stored name matches no enum constant.
    return UpdatePromptRecord(
        id = id,
        marketType = MarketType.valueOf(marketType),
        appVersionCode = appVersionCode,
        lastPromptDate = lastPromptDate?.let { Date(it) },
        promptCount = promptCount,
        maxPromptsPerVersion = maxPromptsPerVersion,
        minDaysBetweenPrompts = minDaysBetweenPrompts,
        notes = notes
    )
}

fun UpdatePromptRecord.toEntity(): UpdatePromptEntity {
    return UpdatePromptEntity().apply {
        // A null record id is stored as 0L.
        id = this@toEntity.id ?: 0L
        marketType = this@toEntity.marketType.name
        appVersionCode = this@toEntity.appVersionCode
        lastPromptDate = this@toEntity.lastPromptDate?.time
        promptCount = this@toEntity.promptCount
        maxPromptsPerVersion = this@toEntity.maxPromptsPerVersion
        minDaysBetweenPrompts = this@toEntity.minDaysBetweenPrompts
        notes = this@toEntity.notes
    }
}

fun UpdateNoticeDto.toPromptNotice(
    currentVersion: String,
    dismissVersion: String?
): UpdateNotice? {
    val updateVersion = version
    val updateUrl = url
    // Returns null if the version or the URL is null, empty or blank, which is what lets the !!
    // below hold.
    if (updateVersion.isNullOrEmpty() or updateVersion.isNullOrBlank() ||
        updateUrl.isNullOrEmpty() or updateUrl.isNullOrBlank()
    ) return null

    return UpdateNotice(
        version = updateVersion!!,
        url = updateUrl!!,
        currentVersion = currentVersion,
        dismissVersion = dismissVersion,
        changeLog = changeLog
    )
}

fun String.parseNoticeDto(): UpdateNoticeDto? {
    return try {
        // Any exception from parsing is logged and yields null, the same result as a parse that
        // returns null.
        Json.fromJsonString(this, UpdateNoticeDto::class.java) as UpdateNoticeDto?
    } catch (ex: Exception) {
        AppLogger.logException(ex)
        null
    }
}
