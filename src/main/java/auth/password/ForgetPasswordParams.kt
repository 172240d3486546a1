/*
 * Carries the two optional codes; either or both may be null.
 */
package auth.password

data class ForgetPasswordParams(
    val trackingCode: String?,
    val nationalCode: String?,
)
