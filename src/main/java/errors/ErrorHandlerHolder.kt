package errors

/**
 * Holds the application's error handler; the application sets it at start.
 */
object ErrorHandlerHolder {
    /**
     * Null until the application sets it.
     */
    var provider: ErrorHandler? = null

    /**
     * The handler; throws when the application has not set it.
     */
    @JvmStatic
    fun get(): ErrorHandler = checkNotNull(provider) { "ErrorHandlerHolder: no provider set" }
}
