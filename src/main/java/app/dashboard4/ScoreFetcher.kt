/*
 * Loads the score and maps it to a score state, converting a successful entity, possibly null; a
 * failure result or any thrown exception yields ScoreEmpty, with exceptions logged first.
 */
package app.dashboard4

import ir.welvotra.android.dashboard.core.toScoreState
import app.lifecycle.Logger2
import dashboard.model.ScoreState
import app.lifecycle2.ApiResult
import app.core.cache.CacheLoader
import ir.welvotra.android.core.score.entity.ScoreEntity

internal class ScoreFetcher(private val scoreRepository: CacheLoader) : SuspendSyncAll {
    override suspend fun syncAll(): ScoreState {
        return try {
            // A fetched value that is not an ApiResult fails this cast and ends in the catch
            // branch.
            when (val result = scoreRepository.fetch() as ApiResult<*>) {
                is ApiResult.Success -> {
                    (result.value as ScoreEntity?).toScoreState()
                }
                is ApiResult.Failure<*> -> {
                    ScoreState.ScoreEmpty
                }
            }

        } catch (e: Exception) {
            Logger2.logException(e)
            ScoreState.ScoreEmpty
        }

    }
}
