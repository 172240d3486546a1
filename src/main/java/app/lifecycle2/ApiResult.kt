package app.lifecycle2

/**
 * Outcome of a server or storage call: the value on success, or what the failure carries (an
 * error object, a message or Unit). Sealed, so a when over Success and Failure needs no else.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val value: T) : ApiResult<T>() {
        /** The same value, for callers that read it as data. */
        val data: T get() = value
    }

    data class Failure<out E>(val value: E) : ApiResult<Nothing>() {
        /** The same value, for callers that read it as error. */
        val error: E get() = value
    }
}
