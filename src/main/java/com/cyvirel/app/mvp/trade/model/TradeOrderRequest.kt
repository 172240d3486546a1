/*
 * Carries the two private fields of an order history request, which Gson serializes under
 * indexOrderId and onlySuccess. It is Parcelable as a string followed by an int flag.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.BaseRequestExtraData as NetworkRequest

class TradeOrderRequest(
    @SerializedName("indexOrderId")
    private val indexOrderId: String,
    @SerializedName("onlySuccess")
    private val onlySuccess: Boolean
) : NetworkRequest(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(indexOrderId)
        // The boolean is stored as 1 or 0, and the creator turns any nonzero value back into true.
        out.writeInt(if (onlySuccess) 1 else 0)
    }

    class TradeOrderRequestCreator : Parcelable.Creator<TradeOrderRequest> {
        override fun createFromParcel(parcel: Parcel): TradeOrderRequest {
            // Reads the string first and then the flag, in writeToParcel's order; a null string
            // throws.
            return TradeOrderRequest(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TradeOrderRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeOrderRequest> = TradeOrderRequestCreator()
    }
}
