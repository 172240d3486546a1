/*
 * Enumerates password error outcomes, with NONE meaning no error.
 */
package ir.welvotra.android.password.domain.model

enum class PasswordErrorReason {
    CURRENT_PASSWORD_REQUIRED,
    WRONG_CURRENT_PASSWORD,
    WEAK_NEW_PASSWORD,
    SAME_PASSWORD,
    NONE
}
