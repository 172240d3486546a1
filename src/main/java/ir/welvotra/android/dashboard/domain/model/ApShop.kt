/*
 * Immutable Parcelable shop entry that pairs an id, name and description with its link data and an
 * optional logo set and badge.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApShop(
    val linkData: ApShopLinkData,
    val id: Int,
    val logos: ServiceThemedLogo?,
    val name: String,
    val desc: String,
    val badge: ServiceBadge?,
) : Parcelable
