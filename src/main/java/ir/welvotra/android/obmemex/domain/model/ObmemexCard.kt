/*
 * Parcelable card record in which every field except id is a var and can be changed after
 * creation.
 */
package ir.welvotra.android.obmemex.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Only maskedPan, dataValidUntilTimestamp and tokenUniqueReference lack defaults, so they must be
 * given; the Int and Long fields default to 0 and the optional strings and sukCount default to
 * null.
 */
@Parcelize
data class ObmemexCard(
    val id: Long = 0,
    var maskedPan: String,
    var bankNameResId: Int = 0,
    var backgroundColorResId: Int = 0,
    var bankIconResId: Int = 0,
    var bankId: Long = 0,
    var isDefault: Boolean = false,
    var dataValidUntilTimestamp: Long,
    var tokenUniqueReference: String,
    var backgroundImageFileName: String? = null,
    var backgroundImageBase64: String? = null,
    var agreementAcceptedByUser: Boolean = false,
    var cardNumberColor: String? = null,
    var alias: String? = null,
    var sukCount: Int? = null
) : Parcelable
