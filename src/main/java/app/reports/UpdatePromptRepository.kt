package app.reports

import app.autoupdate.UpdatePromptRecord
import ir.welvotra.android.core.update.domain.model.MarketType
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

interface UpdatePromptRepository {
    suspend fun fetchPromptState(): Flow<UpdatePromptState>
    fun setLastVersion(newLastVersionName: String)
    suspend fun fetchMarketUpdate(
        marketType: MarketType,
        currentVersionCode: Int,
    ): Flow<FetchMarketUpdateApiResponse>

    suspend fun checkUpdate(record: UpdatePromptRecord): Flow<TimedGuard<UpdateCheck>>
    /**
     * today defaults to the current date at each call; pass a fixed date to get a repeatable
     * result.
     */
    suspend fun shouldShowPrompt(
        updatePromptRecord: UpdatePromptRecord,
        today: LocalDate = LocalDate.now(),
    ): Flow<Boolean>
}
