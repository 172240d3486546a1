/*
 * Session kinds, with UNKNOWN beside the password and OTP kinds.
 */
package ir.welvotra.android.core.session.domain.model

enum class SessionType {
    PASSWORD_SESSION,
    OTP_SESSION,
    UNKNOWN,
}
