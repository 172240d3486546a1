/*
 * Pairs a session identifier with the AuthenticationFactor entries offered for it.
 */
package auth.password

data class InitAuthenticatedSession(
    val sessionId: String,
    val factors: List<AuthenticationFactor>
)
