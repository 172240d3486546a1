/*
 * Named group of services with a color, logo and sync id, plus an optional link and a flag to hide
 * it.
 */
package dashboard.model

data class AllServicesPack(
    val name: String,
    val color: String,
    val logo: String,
    val services: List<ir.welvotra.android.dashboard.domain.model.Service>,
    val syncId: String,
    val serviceLink: ServiceLink?,
    val hideLink: Boolean,
)
