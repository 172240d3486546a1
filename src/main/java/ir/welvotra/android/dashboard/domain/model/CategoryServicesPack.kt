/*
 * Groups a list of Service values under one category's colour, logo, optional logo sets and name,
 * as one Parcelable value.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryServicesPack(
    val color: String,
    val logo: String,
    val categoryLogos: CategoryLogos?,
    val name: String,
    val services: List<Service>
): Parcelable
