/*
 * Pairs an optional all-services icon with an untyped list of services.
 */
package dashboard.model

data class TopIconsPack(
    val allServicesIcon: AllServicesIcon?,
    val services: List<Any>,
)
