/*
 * Holds one page of order history: the entities, an indexOrderId under the same JSON key that
 * TradeOrderRequest uses, and whether this is the last page. It parcels the list as its size
 * followed by each entity inline, then the id and the flag, and the creator reads them back in
 * that order.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IResponseExtraData as NetworkResponse

class TradeOrderResponse(
    @SerializedName("historyList")
    val tradeOrderEntities: ArrayList<TradeOrderEntity>,
    @SerializedName("indexOrderId")
    val indexOrderId: String,
    @SerializedName("isLastPage")
    val isLastPage: Boolean
) : Parcelable, NetworkResponse {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Without the leading size the reader could not tell where the entity records end and
        // indexOrderId begins.
        out.writeInt(tradeOrderEntities.size)
        tradeOrderEntities.forEach { it.writeToParcel(out, flags) }
        out.writeString(indexOrderId)
        out.writeInt(if (isLastPage) 1 else 0)
    }

    class TradeOrderResponseCreator : Parcelable.Creator<TradeOrderResponse> {
        override fun createFromParcel(parcel: Parcel): TradeOrderResponse {
            val count = parcel.readInt()
            val tradeOrderEntities = ArrayList<TradeOrderEntity>(count)
            for (index in 0 until count) {
                tradeOrderEntities.add(TradeOrderEntity.CREATOR.createFromParcel(parcel))
            }
            // Throws if indexOrderId was written as null, because the property is non-null.
            val indexOrderId = parcel.readString()!!
            val isLastPage = parcel.readInt() != 0
            return TradeOrderResponse(tradeOrderEntities, indexOrderId, isLastPage)
        }

        override fun newArray(size: Int): Array<TradeOrderResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeOrderResponse> = TradeOrderResponseCreator()
    }
}
