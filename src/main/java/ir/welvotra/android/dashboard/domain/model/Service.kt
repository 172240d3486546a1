/*
 * Parcelable record of a dashboard service, holding its identity, logos, search tags, colour,
 * badge, property and styling.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only property is a var, and the generated equals and hashCode include it.
 */
@Parcelize
data class Service(

    val extraData: String,
    val id: Int,


    val logos: ServiceThemedLogo?,
    val animLogos: ServiceThemedLogo?,
    val name: String,


    val op: Int,

    val menuId: Int,
    val searchTags: List<String>,

    val color: String?,
    var property: ServiceProperty?,
    val badge: ServiceBadge?,
    val lookAndFeel: ServiceLookAndFeel?
) : Parcelable
