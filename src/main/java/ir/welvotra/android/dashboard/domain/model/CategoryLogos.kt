/*
 * Holds one optional CategoryLogo for rtl and one for ltr, and either may be null.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryLogos(
    val rtl: CategoryLogo?,
    val ltr: CategoryLogo?,
): Parcelable
