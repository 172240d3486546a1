package auth.password

/**
 * Answer to an OTP request: seconds until another code may be requested, -1 when the server gave
 * none.
 */
data class OtpResponse(
    val retryInSeconds: Int
)
