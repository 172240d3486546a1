/*
 * Passcode response holding a nullable limit time in seconds.
 */
package app.passcode

data class InactivePasscodeLimitResponse(val limitTimeInSec: Long?) : PasscodeResponse()
