package app.error

/**
 * What a lightweight request gives back: the parsed [LightweightResponse] on success, or one of
 * the [ErrorResult] failures.
 */
sealed interface LightweightResponse2
