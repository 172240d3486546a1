package api

interface BatchRequestApi {
    /** Suspending call; the element type is set by callers. */
    suspend fun submitBatch(items: List<String>): Any?
}
