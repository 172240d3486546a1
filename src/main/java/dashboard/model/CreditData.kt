/*
 * Pairs an optional primary Service with an optional secondary one; either may be null.
 */
package dashboard.model

import ir.welvotra.android.dashboard.domain.model.Service

data class CreditData(
    val primaryService: Service?,
    val secondaryService: Service?,
)
