/*
 * Pairs an amount from JSON key "amount" with a percentage from key "percent", and moves both
 * through a Parcel as a Long followed by a Double.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TradeCommission(
    @SerializedName("amount") val maxVal: Long,
    @SerializedName("percent") val commissionPercent: Double
) : Parcelable {

    /**
     * Reads the Long before the Double, the same order in which writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(maxVal)
        parcel.writeDouble(commissionPercent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeCommission> {
        override fun createFromParcel(parcel: Parcel): TradeCommission {
            return TradeCommission(parcel)
        }

        override fun newArray(size: Int): Array<TradeCommission?> {
            return arrayOfNulls(size)
        }
    }

}
