/*
 * Parcelable record of a service's enabled state, availability type, optional cause and minimum
 * version.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceProperty(
    val isEnabled: Boolean,
    val type: ServiceAvailabilityType,
    val cause: String?,
    val minSupportVersion: String?,
): Parcelable
