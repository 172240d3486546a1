/*
 * Parcelable wrapper holding a badge image's location as a plain string.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceBadgeImage(
    val url: String,
) : Parcelable
