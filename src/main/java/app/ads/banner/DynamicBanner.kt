/*
 * Holds one banner's ids, image URL, deep link with its LinkType, size, a view-sending flag and
 * two timing values.
 */
package app.ads.banner

import ir.welvotra.android.core.ads.domain.model.LinkType

public data class DynamicBanner(
    val bannerId: String,
    val placementId: String,
    val imageUrl: String,
    val deepLink: String,
    val width: Int,
    val height: Int,
    val linkType: LinkType,
    val sendView: Boolean,
    val responseTime: Long,
    val uniqueId: Long
)
