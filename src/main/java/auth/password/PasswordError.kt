/*
 * Bundles a password failure reason with a wait time and message.
 */
package auth.password

import ir.welvotra.android.password.domain.model.PasswordErrorReason

data class PasswordError(
    val reason: PasswordErrorReason,
    val waitTime: Int,
    val message: String
)
