/*
 * Holds the buy-page data from JSON: remaining balance, descriptions, price bounds, quantity
 * bounds and a list of commissions. It is Parcelable, and writeToParcel and CREATOR must process
 * the fields in the same positional order. The commission list is written as a count followed by
 * that many parcelables.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseExtraData as NetworkResponse

data class TradeBuyInfoResponse(
    @SerializedName("remainBalance") val remainBalance: Long,
    @SerializedName("pageDescription") val desc: String?,
    @SerializedName("suggestedPrice") val suggestionPrice: Int,
    @SerializedName("suggestedPriceDescription") val priceDesc: String,
    @SerializedName("upperBoundPrice") val upperBoundPrice: Int,
    @SerializedName("lowerBoundPrice") val lowerBound: Int,
    @SerializedName("commissionPercent") val commissionPercents: ArrayList<TradeCommission>,
    @SerializedName("validUpperBoundPrice") val limitUpperBoundPrice: Int,
    @SerializedName("validLowerBoundPrice") val limitLowerBoundPrice: Int,
    @SerializedName("validLowerBoundQuantity") val limitLowerBoundCount: Int,
    @SerializedName("validUpperBoundQuantity") val limitUpperBoundCount: Int,
    @SerializedName("purchaseDescription") val purchaseDescription: String
) : NetworkResponse, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(remainBalance)
        parcel.writeString(desc)
        parcel.writeInt(suggestionPrice)
        parcel.writeString(priceDesc)
        parcel.writeInt(upperBoundPrice)
        parcel.writeInt(lowerBound)
        // Writes the size first so the reader knows how many elements to read; for example, two
        // commissions give 2 followed by two parcelables, and an empty list gives 0 and nothing
        // more.
        parcel.writeInt(commissionPercents.size)
        commissionPercents.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(limitUpperBoundPrice)
        parcel.writeInt(limitLowerBoundPrice)
        parcel.writeInt(limitLowerBoundCount)
        parcel.writeInt(limitUpperBoundCount)
        parcel.writeString(purchaseDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeBuyInfoResponse> {
        /**
         * The suppression covers the cast of ArrayList<TradeCommission?> to
         * ArrayList<TradeCommission>; generics are erased, so the cast always succeeds at runtime,
         * whatever the list holds.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TradeBuyInfoResponse {
            // The arguments are positional and read in write order; desc uses plain readString
            // because it is nullable, while priceDesc and purchaseDescription use !! because their
            // properties are non-null.
            return TradeBuyInfoResponse(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                // elements are kept as read, null ones included
                ArrayList<TradeCommission?>().apply {
                    // Runs readParcelable once per written element; a count of 0 gives an empty
                    // list.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable<TradeCommission>(TradeBuyInfoResponse::class.java.classLoader))
                    }
                } as ArrayList<TradeCommission>,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TradeBuyInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
