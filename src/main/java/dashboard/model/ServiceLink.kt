/*
 * A deeplink paired with its link text.
 */
package dashboard.model

data class ServiceLink(
    val deeplink: String,
    val linkText: String
)
