/*
 * Routes a page request to one of two data source calls.
 */
package obmemex.usecase

import app.obmemex.data.ObmemexDataSource

class LoadCardOrderUseCase(private val repository: ObmemexDataSource) : PagedRequest {
    /**
     * A null endMs asks for card info by context alone and ignores startMs, while any other value
     * stores a session with all three arguments.
     */
    override suspend fun requestPage(context: String?, startMs: Int, endMs: Long?) = when (endMs) {
        null -> {
            repository.requestCardInfo(context)
        }
        else -> {
            repository.storeSession(context, startMs, endMs)
        }
    }
}
