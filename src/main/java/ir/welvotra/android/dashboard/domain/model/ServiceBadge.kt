/*
 * Holds a badge type plus optional text and image details, each nullable independently.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceBadge(
    val type: ServiceBadgeType,
    val textInfo: ServiceBadgeText?,
    val imageInfo: ServiceBadgeImage?
) : Parcelable
