/*
 * AppException subclass carrying an int type, an optional PasscodeResponse, and visible/enabled
 * flags.
 */
package app.menu2

import app.core2.AppException
import app.passcode.PasscodeResponse

class MenuItem2(
    val type: Int,
    message: String?,
    val extra: PasscodeResponse? = null,
    val visible: Boolean = true,
    val enabled: Boolean = false,
) : AppException(message) {
}
