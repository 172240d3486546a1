/*
 * Badge label with foreground and background colours, all kept as raw strings.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceBadgeText(
    val value: String,
    val foreColor: String,
    val backColor: String
) : Parcelable
