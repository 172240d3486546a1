/*
 * Carries a birth date, a national code and an optional stock code as a Gson request body under
 * the keys bd, nid and sc. It extends the network request base class and can travel in a Parcel.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData as NetworkRequest

data class TradeAuthenticationRequest(
    @SerializedName("bd") val birthDate: String,
    @SerializedName("nid") val nationalCode: String,
    @SerializedName("sc") val stockCode: String?
) : NetworkRequest(), Parcelable {

    class TradeAuthenticationRequestCreator : Parcelable.Creator<TradeAuthenticationRequest> {
        override fun newArray(size: Int): Array<TradeAuthenticationRequest?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TradeAuthenticationRequest {
            // Reads the fields in the same order writeToParcel wrote them; only the stock code may
            // come back null, and the other two throw via !! if they are null.
            return TradeAuthenticationRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(birthDate)
        out.writeString(nationalCode)
        out.writeString(stockCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeAuthenticationRequest> = TradeAuthenticationRequestCreator()
    }
}
