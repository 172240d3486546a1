/*
 * Holds one receive-date option made of an id, a date text and an amount text. The amount comes
 * from Gson key am into the field named value, and all three are written to a Parcel as strings.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TradeAccountReceiveMoneyDateModel(
    @SerializedName("id") val id: String,
    @SerializedName("date") val date: String,
    @SerializedName("am") val value: String
) : Parcelable {
    class TradeAccountReceiveMoneyDateModelCreator :
        Parcelable.Creator<TradeAccountReceiveMoneyDateModel> {

        override fun newArray(size: Int): Array<TradeAccountReceiveMoneyDateModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TradeAccountReceiveMoneyDateModel {
            // Expects id, date and value in that order, as writeToParcel writes them; none may be
            // null, because each read goes through !!.
            return TradeAccountReceiveMoneyDateModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(date)
        out.writeString(value)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeAccountReceiveMoneyDateModel> =
            TradeAccountReceiveMoneyDateModelCreator()
    }
}
