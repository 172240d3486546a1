/*
 * Holds four optional price strings and carries them through a Parcel in a fixed order.
 */
package com.cyvirel.app.managers.lightstream

import android.os.Parcel
import android.os.Parcelable

data class TradePriceModel(
    val bestPrice: String?,
    val percentPrice: String?,
    val lastTradePrice: String?,
    val closingPrice: String?
) : Parcelable {

    /**
     * Reads the four strings in the same order writeToParcel writes them; reordering either side
     * would swap prices after unparceling, and null values survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bestPrice)
        parcel.writeString(percentPrice)
        parcel.writeString(lastTradePrice)
        parcel.writeString(closingPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradePriceModel> {
        override fun createFromParcel(parcel: Parcel): TradePriceModel {
            // Delegates to the Parcel constructor so the field order is kept in one place.
            return TradePriceModel(parcel)
        }

        override fun newArray(size: Int): Array<TradePriceModel?> {
            return arrayOfNulls(size)
        }
    }

}
