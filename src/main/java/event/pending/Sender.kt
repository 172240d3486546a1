package event.pending

interface Sender {
    /** Suspending send of a name with a flag. */
    suspend fun send(name: String, flag: Boolean)
}
