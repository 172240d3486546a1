/*
 * Contract for update prompts: it fetches the notice state, stores the last version name, asks a
 * market for an update record, and decides whether a record should be shown.
 */
package app.reports

import app.autoupdate.UpdateNotice
import app.autoupdate.UpdatePromptRecord
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.update.domain.model.MarketType
import java.time.LocalDate

interface UpdatePromptRepository {
    suspend fun fetchPromptState(): ApiResult<UpdateNotice?>
    fun setLastVersion(newLastVersionName: String)
    suspend fun fetchMarketUpdate(
        marketType: MarketType,
        currentVersionCode: Int,
    ): UpdatePromptRecord?

    suspend fun checkUpdate(record: UpdatePromptRecord)
    /**
     * today defaults to LocalDate.now() at each call.
     */
    suspend fun shouldShowPrompt(
        updatePromptRecord: UpdatePromptRecord,
        today: LocalDate = LocalDate.now(),
    ): Boolean
}
