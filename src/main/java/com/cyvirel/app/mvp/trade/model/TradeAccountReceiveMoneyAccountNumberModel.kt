/*
 * Pairs an id with a description, read by Gson from the keys id and desc, and writes both to a
 * Parcel as strings so that a list of them can travel inside the receive-money response.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TradeAccountReceiveMoneyAccountNumberModel(
    @SerializedName("id") val id: String,
    @SerializedName("desc") val desc: String
) : Parcelable {
    class TradeAccountReceiveMoneyAccountNumberModelCreator :
        Parcelable.Creator<TradeAccountReceiveMoneyAccountNumberModel> {
        override fun newArray(size: Int): Array<TradeAccountReceiveMoneyAccountNumberModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TradeAccountReceiveMoneyAccountNumberModel {
            // Reads id and then desc, in the order writeToParcel wrote them; if either string is
            // read as null, !! throws.
            return TradeAccountReceiveMoneyAccountNumberModel(parcel.readString()!!, parcel.readString()!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(desc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeAccountReceiveMoneyAccountNumberModel> =
            TradeAccountReceiveMoneyAccountNumberModelCreator()
    }
}
