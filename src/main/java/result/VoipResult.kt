package result

/**
 * The outcome of a voice-call request: the answer's model, or the error it failed with.
 */
sealed class VoipResult<out T, out E> {
    data class Success<T>(val model: T) : VoipResult<T, Nothing>()
    data class Failure<E>(val error: E) : VoipResult<Nothing, E>()
}
