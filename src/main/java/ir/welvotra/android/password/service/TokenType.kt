/*
 * Token kinds with the same two constant names as FactorType.
 */
package ir.welvotra.android.password.service

enum class TokenType {
    OTP,
    PASSWORD
}
