/*
 * Holds three Long balances from JSON (real, blocked, remain) and passes them through a Parcel
 * unchanged.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TradeBalanceModel(
    @SerializedName("real") val realBalance: Long,
    @SerializedName("blocked") val blockedBalance: Long,
    @SerializedName("remain") val remainBalance: Long
) : Parcelable {

    /**
     * Reads the balances in the write order real, blocked, remain; all three are Long, so swapping
     * two lines would silently swap values instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(realBalance)
        parcel.writeLong(blockedBalance)
        parcel.writeLong(remainBalance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeBalanceModel> {
        override fun createFromParcel(parcel: Parcel): TradeBalanceModel {
            return TradeBalanceModel(parcel)
        }

        override fun newArray(size: Int): Array<TradeBalanceModel?> {
            return arrayOfNulls(size)
        }
    }

}
