package sollarex

import app.lifecycle.LogBuffer
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import storage.StateStore

internal class CacheStore(
    private val dispatcher: CoroutineDispatcher
) : StateStore {

    /**
     * Read once at construction. When it is null the store stays disabled and both calls fail
     * without a message.
     */
    private val cache: LogBuffer? = Logger2.getBuffer()

    override val isEnabled
        get() = cache != null

    override suspend fun loadState(): ApiResult<Unit> {
        val cache = this.cache

        if (cache == null) {
            return ApiResult.Failure()
        }

        try {
            withContext(dispatcher) {
                // Clearing runs on the given dispatcher. Any exception is logged and returned as a
                // failure carrying its message.
                cache.clear()
            }

            return ApiResult.Success(Unit)
        } catch (e: Exception) {
            Logger2.logException(e)

            return ApiResult.Failure(errorMessage = e.message)
        }
    }

    override suspend fun saveState(): ApiResult<String> {
        val cache = this.cache

        if (cache == null) {
            return ApiResult.Failure()
        }

        try {
            return withContext(dispatcher) {
                ApiResult.Success(cache.getContent())
            }
        } catch (e: Exception) {
            Logger2.logException(e)

            return ApiResult.Failure(errorMessage = e.message)
        }
    }
}
