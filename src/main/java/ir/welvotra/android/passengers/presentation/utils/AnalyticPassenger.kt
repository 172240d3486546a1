/*
 * Parcelable record of a passenger's birth date and gender.
 */
package ir.welvotra.android.passengers.presentation.utils

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AnalyticPassenger(
    val birthDate: String?,
    val gender: String?,
) : Parcelable
