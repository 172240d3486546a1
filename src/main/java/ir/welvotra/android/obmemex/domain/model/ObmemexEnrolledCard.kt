package ir.welvotra.android.obmemex.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field is required and read-only, unlike the mutable ObmemexCard.
 */
@Parcelize
data class ObmemexEnrolledCard(
    val termsAndConditions: String,
    val panUniqueReference: String,
    val dataValidUntilTimestamp: Long
) : Parcelable
