/*
 * Describes one factor by its token type; description, length and force are optional.
 */
package auth.password

import ir.welvotra.android.password.domain.model.TokenType

data class AuthenticationFactor(
    val type: TokenType,
    val description: String?,
    val length: Int?,
    val force: Boolean?
)
