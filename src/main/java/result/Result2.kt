package result

/**
 * Result of a use case: the value on success, or what the failure carries. Sealed, so a when over
 * Success and Failure needs no else.
 */
sealed class Result2<out T> {

    data class Success<out T>(val value: T) : Result2<T>() {
        /** The same value, for callers that read it as data. */
        val data: T get() = value
    }

    data class Failure<out E>(val value: E) : Result2<Nothing>() {
        /** The same value, for callers that read it as error. */
        val error: E get() = value

        /** The text to show: the value itself when it is a message, else the message of a throwable. */
        val message: String?
            get() = when (value) {
                is String -> value
                is Throwable -> value.message
                else -> null
            }
    }
}
