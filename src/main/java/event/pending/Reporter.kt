package event.pending

interface Reporter {
    /** Suspending report of a name, value and parameter map, yielding a Boolean. */
    suspend fun report(name: String, value: String, params: Map<String, Any?>): Boolean
}
