package com.cyvirel.app.mvp.flight.internationalflight.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson reads these under the keys "pin", "prt" and "bdg". proposalType and badge may be absent.
 */
@Parcelize
data class SpecialSetting(
        @SerializedName("pin")
        private val pinType: Int,
        @SerializedName("prt")
        private val proposalType: Int?,
        @SerializedName("bdg")
        private val badge: Badge?
) : Parcelable {
    /** Where the flight is pinned in a list (PinTicketType's value). */
    fun getPinType(): Int = pinType
}
