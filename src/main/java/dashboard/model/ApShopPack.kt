package dashboard.model

import ir.welvotra.android.dashboard.domain.model.ApShop

/**
 * The shops that parsed, in server order, with the section title and its all-shops link.
 */
data class ApShopPack(
    val shops: List<ApShop>,
    val title: String,
    val deeplinkText: String,
    val deeplink: String,
)
