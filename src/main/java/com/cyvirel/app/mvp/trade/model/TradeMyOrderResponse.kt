/*
 * Holds the user's orders response: a total count, open and other order lists, and a description,
 * mapped from JSON by Gson. It is Parcelable, writing each list as its size followed by each
 * entity inline, and createFromParcel reads everything back in the same order.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IResponseExtraData as NetworkResponse

class TradeMyOrderResponse(
    @SerializedName("totalRecordsCount")
    val totalItem: Int,
    @SerializedName("openList")
    val openEntities: ArrayList<TradeOrderEntity>,
    @SerializedName("otherList")
    val otherEntities: ArrayList<TradeOrderEntity>,
    @SerializedName("orderDesc")
    val orderDescription: String
) : NetworkResponse, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * totalItem comes from totalRecordsCount and is written as it is, separately from the list
     * sizes, so it need not equal them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalItem)

        // The size comes before the entities so the reader knows how many TradeOrderEntity records
        // to read; an empty list writes just 0.
        out.writeInt(openEntities.size)
        openEntities.forEach { it.writeToParcel(out, flags) }

        out.writeInt(otherEntities.size)
        otherEntities.forEach { it.writeToParcel(out, flags) }

        out.writeString(orderDescription)
    }

    class TradeMyOrderResponseCreator : Parcelable.Creator<TradeMyOrderResponse> {
        override fun createFromParcel(parcel: Parcel): TradeMyOrderResponse {
            val totalItem = parcel.readInt()
            val openCount = parcel.readInt()
            // The capacity is set from the count just read; a count of 0 gives an empty list.
            val openEntities = ArrayList<TradeOrderEntity>(openCount)
            for (index in 0 until openCount) {
                openEntities.add(TradeOrderEntity.CREATOR.createFromParcel(parcel))
            }
            val otherCount = parcel.readInt()
            val otherEntities = ArrayList<TradeOrderEntity>(otherCount)
            for (index in 0 until otherCount) {
                otherEntities.add(TradeOrderEntity.CREATOR.createFromParcel(parcel))
            }
            // Throws if the description was written as null, because the property is non-null.
            val orderDescription = parcel.readString()!!
            return TradeMyOrderResponse(totalItem, openEntities, otherEntities, orderDescription)
        }

        override fun newArray(size: Int): Array<TradeMyOrderResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeMyOrderResponse> = TradeMyOrderResponseCreator()
    }
}
