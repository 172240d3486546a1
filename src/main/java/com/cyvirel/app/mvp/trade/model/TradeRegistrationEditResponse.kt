/*
 * Models the edit-registration data from the server: education, contact, address, IBAN, upload
 * IDs, the agreement flag and two optional upload-needed flags. Gson reads them from short JSON
 * keys that match the ones TradeRegistrationRequest sends. For Parcel transport, writeToParcel and
 * EditResponseCreator share one layout. It is nine nullable strings, then the agreement as an int,
 * then each nullable Boolean as a presence int followed by its value only when present.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseExtraData as NetworkResponse

data class TradeRegistrationEditResponse(
        @SerializedName("edu")
        private val education: String?,
        @SerializedName("pc")
        val postalCode: String?,
        @SerializedName("tel")
        val phoneNumber: String?,
        @SerializedName("iban")
        val Iban: String?,
        @SerializedName("addr")
        val address: String?,
        @SerializedName("ncuid")
        val nationalCodeUploadId: String?,
        @SerializedName("iduid")
        val identityUploadId: String?,
        @SerializedName("issp")
        val issuancePlace: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("sAgree")
        private val agreement: Boolean,
        @SerializedName("ncuidFlag")
        val nationalCodeUploadNeeded: Boolean?,
        @SerializedName("iduidFlag")
        val IdentifierUploadNeeded: Boolean?) : NetworkResponse, Parcelable {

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
        // Booleans travel as ints: 1 for true, 0 for false. The reader treats any non-zero value
        // as true.
        p0.writeInt(if (agreement) 1 else 0)
        // A null flag is written as a single 0, and a set flag as a 1 followed by its value. For
        // example, false becomes 1, 0 and true becomes 1, 1, so null and false stay distinct after
        // a round trip.
        if (nationalCodeUploadNeeded == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            p0.writeInt(if (nationalCodeUploadNeeded) 1 else 0)
        }

        if (IdentifierUploadNeeded == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            p0.writeInt(if (IdentifierUploadNeeded) 1 else 0)
        }

    }

    class EditResponseCreator : Parcelable.Creator<TradeRegistrationEditResponse> {
        override fun createFromParcel(p0: Parcel): TradeRegistrationEditResponse {
            // The reads follow the exact write order. readString may return null here, which fits
            // the nullable String fields.
            return TradeRegistrationEditResponse(
                    p0.readString(),
                    p0.readString(),
                    p0.readString(),
                    p0.readString(),
                    p0.readString(),
                    p0.readString(),
                    p0.readString(),
                    p0.readString(),
                    p0.readString(),
                    p0.readInt() != 0,
                    if (p0.readInt() == 0) {
                        null
                    } else {
                        // The value int is read only after a non-zero presence marker, so the read
                        // position stays aligned with what writeToParcel wrote for a null flag.
                        p0.readInt() != 0
                    },
                    if (p0.readInt() == 0) {
                        null
                    } else {
                        p0.readInt() != 0
                    })
        }

        override fun newArray(p0: Int): Array<TradeRegistrationEditResponse?> {
            return arrayOfNulls(p0)
        }
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds the object from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeRegistrationEditResponse> = EditResponseCreator()
    }
}
