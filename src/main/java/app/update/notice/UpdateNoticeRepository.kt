/*
 * Decides whether to show an app update notice, using a remote fetch, a local DAO of prompt
 * records and a settings store. setLastVersion passes the dismissed version to the settings store
 * under the key that fetchPromptState reads back. fetchPromptState maps the fetched DTO against
 * that value and the running version name. Prompt records are read and saved through the DAO, and
 * shouldShowPrompt limits prompts by count and by days elapsed.
 */
package app.update.notice

import app.autoupdate.UpdateNotice
import app.autoupdate.UpdatePromptRecord
import app.DatabaseSpec
import app.core.fetch.Fetcher
import app.lifecycle2.ApiResult
import app.reports.UpdatePromptRepository
import ir.welvotra.android.core.update.data.dto.UpdateNoticeDto
import ir.welvotra.android.core.update.domain.model.MarketType
import di.module.SettingsStore
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import update.UpdateDao
import update.mapping.toDomain
import update.mapping.toEntity
import update.mapping.toPromptNotice

class UpdateNoticeRepository(
    private val localDataSource: UpdateDao,
    private val remoteDataSource: Fetcher,
    private val preference: SettingsStore,
    private val appConfig: DatabaseSpec,
) : UpdatePromptRepository {

    companion object {
        private const val LAST_NOTICE_DISMISSED_VERSION_KEY = "last_notice_dismissed_version"
    }

    override fun setLastVersion(dismissedVersion: String) {
        preference.matchesString(LAST_NOTICE_DISMISSED_VERSION_KEY, dismissedVersion)
    }

    override suspend fun fetchPromptState(): ApiResult<UpdateNotice?> {
        val currentVersionName = appConfig.version
        val lastDismissed = preference.getString(LAST_NOTICE_DISMISSED_VERSION_KEY)

        // The unchecked cast assumes load returns a DTO payload; any failure becomes
        // Failure(Unit), so its own payload is not passed on.
        return when (val apiResponse = remoteDataSource.load() as ApiResult<UpdateNoticeDto>) {
            is ApiResult.Failure<*> -> ApiResult.Failure(Unit)
            is ApiResult.Success -> {
                val domainModel =
                    apiResponse.value.toPromptNotice(currentVersionName, lastDismissed)
                ApiResult.Success(domainModel)
            }
        }
    }

    override suspend fun fetchMarketUpdate(type: MarketType, totalDownloads: Int): UpdatePromptRecord? {
        // بازیابی رکورد اعلان از منبع داده محلی
         val cacheEntity = localDataSource.queryPrompt(type, totalDownloads)

         // Null when the DAO has no record for this market type and download count.
         if (cacheEntity != null) {
            return cacheEntity.toDomain()
        }
        return  null
    }

    override suspend fun checkUpdate(record: UpdatePromptRecord) {
        localDataSource.savePrompt(record.toEntity())
    }

    override suspend fun shouldShowPrompt(
        record: UpdatePromptRecord,
        currentDate: LocalDate,
    ): Boolean {
        // The stored timestamp becomes a calendar date in the device's default time zone, so the
        // day count depends on that zone.
        val lastDate = record.lastPromptDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
        if (lastDate == null) return true
        val daysDiff = ChronoUnit.DAYS.between(lastDate, currentDate)
        // Both limits must hold: with promptCount 1 of 3 and minDaysBetweenPrompts 7, a last
        // prompt 5 days earlier gives false and 7 days gives true.
        val shouldShow =         record.promptCount < record. maxPromptsPerVersion &&                 daysDiff >= record.minDaysBetweenPrompts
        return shouldShow
    }
}
