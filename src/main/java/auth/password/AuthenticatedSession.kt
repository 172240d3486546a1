/*
 * Immutable value holding an authenticated token, its expiration number and factor names.
 */
package auth.password

data class AuthenticatedSession(
    val authenticationFactors: List<String>,
    val expiration: Int,
    val authenticatedToken: String
)
