package app.error

/**
 * Base sealed class for all failure outcomes.
 * * Every error carries an optional [ErrorInfo] describing the failure.
 */
sealed class ErrorResult(
    open val info: ErrorInfo?
) : LightweightResponse2
