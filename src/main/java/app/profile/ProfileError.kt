/*
 * Holds one optional message string, compared and copied by value.
 */
package app.profile

data class ProfileError(
    val message: String?
)
