/*
 * Carries the trade authentication answer that Gson builds from JSON, and lets it travel between
 * Android components as a Parcelable. writeToParcel and CREATOR must handle the fields in the same
 * order: the two statuses, then personInfo and savUserInfo each as a presence flag plus inline
 * body, then myStockInfo as a nullable parcelable, then serverData. Adding a field means changing
 * both sides at the same position.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseExtraData as NetworkResponse
import ir.welvotra.android.core.legacy.network.ServerDataResponse

/**
 * The JSON key "tradesData" fills myStockInfo and "sd" fills serverData, so the property names
 * differ from the wire names.
 */
data class TradeAuthenticationResponse(
    @SerializedName("signUpStatus") val signUpStatus: TradeRegistrationStatus,
    @SerializedName("authStatus") val authStatus: TradeRegistrationStatus,
    @SerializedName("personInfo") val personInfo: TradePersonInfoSubMainPage?,
    @SerializedName("savUserInfo") val savUserInfo: TradeSavUserInfoSubMainPage?,
    @SerializedName("tradesData") val myStockInfo: TradeDataSubMainPage?,
    @SerializedName("sd") val serverData: String?
) : NetworkResponse, ServerDataResponse, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(signUpStatus, flags)
        parcel.writeParcelable(authStatus, flags)
        // Writes 1 or 0 as a presence flag before the body; on 0 the reader returns null and reads
        // nothing further for this field.
        if (personInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The body is written inline with no class name, so the reader must call this type's
            // CREATOR directly and cannot use readParcelable.
            personInfo.writeToParcel(parcel, flags)
        }
        if (savUserInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            savUserInfo.writeToParcel(parcel, flags)
        }
        // writeParcelable records a null marker itself, so a null myStockInfo comes back as null
        // without a separate flag.
        parcel.writeParcelable(myStockInfo, flags)
        parcel.writeString(serverData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeAuthenticationResponse> {
        override fun createFromParcel(parcel: Parcel): TradeAuthenticationResponse {
            // Reads in the exact write order; the !! on both statuses holds because they are
            // non-null properties and so were always written non-null.
            return TradeAuthenticationResponse(
                signUpStatus = parcel.readParcelable<TradeRegistrationStatus>(TradeAuthenticationResponse::class.java.classLoader)!!,
                authStatus = parcel.readParcelable<TradeRegistrationStatus>(TradeAuthenticationResponse::class.java.classLoader)!!,
                personInfo = if (parcel.readInt() == 0) null else TradePersonInfoSubMainPage.CREATOR.createFromParcel(
                    parcel
                ),
                savUserInfo = if (parcel.readInt() == 0) null else TradeSavUserInfoSubMainPage.CREATOR.createFromParcel(
                    parcel
                ),
                myStockInfo = parcel.readParcelable(TradeAuthenticationResponse::class.java.classLoader),
                serverData = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TradeAuthenticationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
