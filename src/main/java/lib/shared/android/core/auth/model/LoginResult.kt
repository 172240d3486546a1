package lib.shared.android.core.auth.model

import ir.welvotra.android.core.applock.entity.LastLoginDetails

/** The outcome of logging the registered app in with its passcode. */
sealed class LoginResult {
    /**
     * Logged in; [requiresVerification] when the server wants the passcode renewed first, [details]
     * the last login the server reported (if any).
     */
    class Success(val requiresVerification: Boolean, val details: LastLoginDetails?) : LoginResult()

    /** Not logged in: [exception] says why (a [lib.shared.android.core.auth.service.exception.PasscodeException] for the passcode's errors). */
    class Failure(val exception: Exception?) : LoginResult()
}

/** What a passcode error carries besides its message. */
sealed class ErrorData

/** A count: the passcode tries that remain (error 1410). */
class IntErrorData(val count: Int) : ErrorData()

/** A duration in seconds: how long passcode entry is locked (error 1411). */
class LongErrorData(val duration: Long) : ErrorData()
