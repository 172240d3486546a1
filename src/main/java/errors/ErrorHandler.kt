package errors

/**
 * Handles an error that reached the application without a screen to show it.
 */
fun interface ErrorHandler {
    fun handle(error: Throwable)
}
