/*
 * Marks a payload that could not be unmarshalled, with optional details.
 */
package app.error

data class UnmarshalError(override val info: ErrorInfo?) : ErrorResult(info)
