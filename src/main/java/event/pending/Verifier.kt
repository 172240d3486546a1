package event.pending

interface Verifier {
    /** Suspending check of a name against a value, yielding a Boolean. */
    suspend fun verify(name: String, value: String): Boolean
}
