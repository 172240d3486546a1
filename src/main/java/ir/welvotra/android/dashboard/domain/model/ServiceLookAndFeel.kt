/*
 * Appearance settings holding just one optional border, which may be null.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceLookAndFeel(
    val border: ServiceBorder?
) : Parcelable
