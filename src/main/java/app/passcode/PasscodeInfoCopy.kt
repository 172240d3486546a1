/*
 * Concrete PasscodeInfo that can be built from raw fields or copied from any existing PasscodeInfo
 * subtype.
 */
package app.passcode

import ir.welvotra.android.core.applock.entity.LastLoginDetails

class PasscodeInfoCopy : PasscodeInfo {
    /**
     * Copies all fifteen base fields, so subclass-only data such as a session's sessionId is
     * dropped. The copy is shallow: lastLoginDetails refers to the same object as the parent's.
     */
    constructor(parent: PasscodeInfo) : super(
        parent.token,
        parent.name,
        parent.code,
        parent.hint,
        parent.title,
        parent.limitTimeInSec,
        parent.retryTimeInSec,
        parent.expiryTime,
        parent.counter,
        parent.attempts,
        parent.enabled,
        parent.lastLoginDetails,
        parent.biometricEnabled,
        parent.message,
        parent.verified
    )

    /**
     * Uses the same defaults as the base class.
     */
    constructor(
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
        enabled: Boolean? = false,
        lastLoginDetails: LastLoginDetails? = null,
        biometricEnabled: Boolean? = true,
        message: String? = null,
        verified: Boolean? = false,
    ) : super(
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
        enabled,
        lastLoginDetails,
        biometricEnabled,
        message,
        verified
    )
}
