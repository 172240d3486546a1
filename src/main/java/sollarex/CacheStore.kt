/*
 * Exposes a log buffer, fetched once from Logger2, as a StateStore: loading clears the buffer and
 * saving returns its content, both on the injected dispatcher. With no buffer, both calls fail
 * with a Unit payload; thrown exceptions are logged and become failures carrying the message.
 */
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
     * Taken once at construction, so a null here disables the store for its whole lifetime.
     */
    private val cache: LogBuffer? = Logger2.getBuffer()

    override fun isEnabled() = cache != null

    override suspend fun loadState(): ApiResult<Unit> {
        val cache = this.cache

        if (cache == null) {
            return ApiResult.Failure(Unit)
        }

        try {
            withContext(dispatcher) {
                cache.clear()
            }

            return ApiResult.Success(Unit)
        } catch (e: Exception) {
            Logger2.logException(e)

            return ApiResult.Failure(e.message)
        }
    }

    override suspend fun saveState(): ApiResult<CharSequence> {
        val cache = this.cache

        if (cache == null) {
            return ApiResult.Failure(Unit)
        }

        try {
            return withContext(dispatcher) {
                ApiResult.Success(cache.getContent())
            }
        } catch (e: Exception) {
            Logger2.logException(e)

            return ApiResult.Failure(e.message)
        }
    }
}
