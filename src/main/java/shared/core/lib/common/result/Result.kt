package shared.core.lib.common.result

/**
 * The outcome of one of the other flavour's server calls: the answer's data, or the failure with
 * the server's (or the connection's) message.
 */
sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>() {
        /** The data, as the inquiry pages name it. */
        val value: T get() = data
    }

    class Failure(val message: String?) : Result<Nothing>() {
        /** The message, as the inquiry pages name it. */
        val exceptionMessage: String? get() = message
    }
}
