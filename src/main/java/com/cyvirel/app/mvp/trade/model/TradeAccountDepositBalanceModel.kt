/*
 * Holds one deposit entry (an amount, a date and an optional description) that Gson reads from the
 * short keys am, dt and desc, and writes it to a Parcel as three strings in that fixed order.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TradeAccountDepositBalanceModel(
    @SerializedName("am") val requestedAmount: String,
    @SerializedName("dt") val requestedDate: String,
    @SerializedName("desc") val requestedDesc: String?
) : Parcelable {
    class TradeAccountDepositBalanceModelCreator :
        Parcelable.Creator<TradeAccountDepositBalanceModel> {
        override fun newArray(size: Int): Array<TradeAccountDepositBalanceModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TradeAccountDepositBalanceModel {
            // Reads back the three strings in the same order writeToParcel wrote them; the first
            // two must be non-null or !! throws, while the description may come back null.
            return TradeAccountDepositBalanceModel(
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
        out.writeString(requestedAmount)
        out.writeString(requestedDate)
        out.writeString(requestedDesc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeAccountDepositBalanceModel> =
            TradeAccountDepositBalanceModelCreator()
    }
}
