package event.pending

/** Suspending call: returns the result directly or later. */
interface Loader {
    suspend fun load()
}
