/*
 * Closed set of singleton states, each carrying a fixed integer code. No reverse lookup from code
 * to state is defined, and each code is distinct.
 */
package app.passcode

sealed class PasscodeAccessState(val code: Int) {

    data object GetAccessCodeToResetPasscode : PasscodeAccessState(1413)

    data object ResetPasscodeWithCurrentAccessCode : PasscodeAccessState(1412)

    data object InactivatedPasscodeLimitAccessCode : PasscodeAccessState(1411)

    data object InvalidPasscode : PasscodeAccessState(1410)

    data object NeedAppReverification : PasscodeAccessState(1117)

    data object NeedNationalId : PasscodeAccessState(1406)

    data object InvalidRefreshToken : PasscodeAccessState(1404)
}
