package app.lifecycle3

/**
 * An error to show: either a message from the server or none (the screen then shows its own
 * general text).
 */
sealed class ErrorState

/** An error without a message. */
data object EmptyMessage : ErrorState()

/** An error with the message to show. */
data class ErrorMessage(val message: String) : ErrorState() {
    /** The same message, for callers that read it as msg. */
    val msg: String get() = message
}
