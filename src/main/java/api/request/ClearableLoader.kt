package api.request

import app.registration3.Disposable

interface ClearableLoader : Disposable {
    fun clearState()

    /**
     * Suspending load; Java sees it as loadData(Continuation) typed as Object.
     */
    suspend fun loadData(): Any?
}
