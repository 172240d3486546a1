package dashboard.model

import ir.welvotra.android.dashboard.domain.model.ApShopData
import ir.welvotra.android.dashboard.domain.model.Service

/**
 * Each shop's data is paired with its own list of services.
 */
data class ApShopPack(
    val shops: List<Pair<ApShopData, List<Service>>>,
    val title: String,
    val deeplinkText: String,
    val deeplink: String,
)
