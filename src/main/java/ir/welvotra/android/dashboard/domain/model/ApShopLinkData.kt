/*
 * Pairs a link string with its LinkType; @Parcelize generates the Parcel read and write code.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import ir.welvotra.android.core.ads.domain.model.LinkType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApShopLinkData(
    val link: String,
    val type: LinkType,
) : Parcelable
