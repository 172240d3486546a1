/*
 * Holds three non-null logo strings, default, inner and single, as one Parcelable value.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryLogo(
    val default: String,
    val inner: String,
    val single: String,
): Parcelable
