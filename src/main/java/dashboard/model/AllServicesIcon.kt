/*
 * Immutable holder for one service icon's enabled flag, logo, name, sync id and themed logo.
 */
package dashboard.model

import ir.welvotra.android.dashboard.domain.model.ServiceThemedLogo

data class AllServicesIcon(
    val enabled: Boolean,
    val logo: String,
    val name: String,
    val syncId: String,
    val serviceThemedLogo: ServiceThemedLogo,
)
