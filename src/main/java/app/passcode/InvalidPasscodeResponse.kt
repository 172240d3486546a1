/*
 * Passcode response holding a nullable remaining attempt count.
 */
package app.passcode

data class InvalidPasscodeResponse(val remainingCount: Int?) : PasscodeResponse()
