/*
 * Carries a stock's last, best and closing prices plus two remaining-time counters, one toward
 * market close and one toward market open, all read by Gson. The five Int values are parceled in
 * constructor order, and the Parcel constructor reads them back in the same order.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TradeStockInfo(
        @SerializedName("lastPrice")
        val lastPrice: Int,
        @SerializedName("bestPrice")
        val bestPrice: Int,
        @SerializedName("closingPrice")
        val closingPrice: Int,
        @SerializedName("rcmt")
        val remainToCloseMarketTime: Int,
        @SerializedName("romt")
        val remainToOpenMarketTime: Int) : Parcelable {

    /**
     * The read order must match writeToParcel. Because all five fields are Ints, swapping two
     * reads would silently exchange values rather than fail.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }


    /**
     * The Parcel parameter is nullable, and each write uses ?., so a null parcel makes this method
     * write nothing instead of throwing.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(lastPrice)
        parcel?.writeInt(bestPrice)
        parcel?.writeInt(closingPrice)
        parcel?.writeInt(remainToCloseMarketTime)
        parcel?.writeInt(remainToOpenMarketTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class StockInfoCreator : Parcelable.Creator<TradeStockInfo> {
        override fun createFromParcel(parcel: Parcel): TradeStockInfo {
            return TradeStockInfo(parcel)
        }

        override fun newArray(size: Int): Array<TradeStockInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeStockInfo> = StockInfoCreator()
    }
}
