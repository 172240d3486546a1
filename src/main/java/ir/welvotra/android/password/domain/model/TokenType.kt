/*
 * Distinguishes two token kinds, OTP and PASSWORD.
 */
package ir.welvotra.android.password.domain.model

enum class TokenType {
    OTP,
    PASSWORD
}
