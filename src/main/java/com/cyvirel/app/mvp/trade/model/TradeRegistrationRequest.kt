/*
 * Carries the user's registration form to the server as a request, which Gson serializes under
 * short JSON keys. It extends BaseRequestExtraData (imported as NetworkRequest) through its
 * no-argument constructor. It can also travel as a Parcelable: writeToParcel writes nine strings
 * and then the agreement flag as an int, and RegistrationRequestCreator reads them back in that
 * order.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData as NetworkRequest

/**
 * Every field is a non-null String or Boolean. agreement defaults to true when a caller leaves it
 * out.
 */
data class TradeRegistrationRequest(
        @SerializedName("edu")
        private val education: String,
        @SerializedName("pc")
        private val postalCode: String,
        @SerializedName("tel")
        private val phoneNumber: String,
        @SerializedName("iban")
        private val Iban: String,
        @SerializedName("addr")
        private val address: String,
        @SerializedName("ncuid")
        private val nationalCodeUploadId: String,
        @SerializedName("iduid")
        private val identityUploadId: String,
        @SerializedName("issp")
        private val issuancePlace: String,
        @SerializedName("email")
        private val email: String,
        @SerializedName("sAgree")
        private val agreement: Boolean = true) : NetworkRequest(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(education)
        p0.writeString(postalCode)
        p0.writeString(phoneNumber)
        p0.writeString(Iban)
        p0.writeString(address)
        p0.writeString(nationalCodeUploadId)
        p0.writeString(identityUploadId)
        p0.writeString(issuancePlace)
        p0.writeString(email)
        // The agreement flag is written as 1 or 0. The creator turns any non-zero int back into
        // true.
        p0.writeInt(if (agreement) 1 else 0)
    }

    class RegistrationRequestCreator : Parcelable.Creator<TradeRegistrationRequest> {
        override fun createFromParcel(p0: Parcel): TradeRegistrationRequest {
            // Each !! throws if a string read from the parcel is null, since none of these fields
            // accepts null.
            return TradeRegistrationRequest(p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readString()!!,
                    p0.readInt() != 0)
        }

        override fun newArray(p0: Int): Array<TradeRegistrationRequest?> {
            return arrayOfNulls(p0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeRegistrationRequest> = RegistrationRequestCreator()
    }
}
