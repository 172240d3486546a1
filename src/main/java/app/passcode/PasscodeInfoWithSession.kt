/*
 * PasscodeInfo with an extra nullable sessionId. It passes only the first eleven base fields, so
 * the remaining fields always take their base defaults.
 */
package app.passcode

class PasscodeInfoWithSession(
    val sessionId: Long?,
    token: String?,
    name: String?,
    code: String?,
    hint: String?,
    title: String?,
    limitTimeInSec: Long?,
    retryTimeInSec: Long?,
    expiryTime: Long?,
    counter: Long?,
    attempts: Long?,
    enabled: Boolean? = false
) : PasscodeInfo(
    token,
    name,
    code,
    hint,
    title,
    limitTimeInSec,
    retryTimeInSec,
    expiryTime,
    counter,
    attempts,
    enabled
)
