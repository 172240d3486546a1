/*
 * Parcelable filter option with an integer id, a name and an English name.
 */
package ir.welvotra.android.galrador.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InternetPackageFilterModel(
    val id: Int,
    val name: String,
    val nameEn: String
) : Parcelable
