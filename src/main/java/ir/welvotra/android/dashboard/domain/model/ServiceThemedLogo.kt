/*
 * Parcelable pair of logo strings, one for the dark theme and one for the light theme.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceThemedLogo(
    val darkLogo: String,
    val lightLogo: String,
) : Parcelable
