/*
 * Puts a store in front of a remote score service: a cache hit skips the service, and only
 * successful fetches are written back.
 */
package app.core.cache

import app.async.SuspendingTask
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.score.entity.ScoreEntity
import app.score2.ScoreStore2

class ScoreRepository (private val scoreService: SuspendingTask, private val scoreCache: ScoreStore2):
    CacheLoader {

    fun saveToCache(entity: ScoreEntity?) {
        // A null entity is ignored, so the store is never written with null.
        entity?.let { scoreCache.save(it) }
    }

    // Serves the cached score when present, otherwise fetches it and caches a successful result.
    override suspend fun fetch(): ApiResult<ScoreEntity> {
        val cacheData = scoreCache.read()
        return if (cacheData != null) {
            ApiResult.Success(cacheData)
        }else{
            @Suppress("UNCHECKED_CAST")
            val input = scoreService.run() as ApiResult<ScoreEntity>
            if (input is ApiResult.Success) {
                saveToCache(input.value)
                ApiResult.Success(input.value)
            } else {
                // Failures are passed back without caching, so the next fetch calls the service
                // again.
                input
            }
        }
    }

    override fun clearCache() {
        scoreCache.clear()
    }

}
