/*
 * Wraps a colon-separated order state and extracts the text between its first two colons, using
 * indexOfNthColon for both bounds; Parcelable writes and reads the single string.
 */
package com.cyvirel.app.managers.lightstream

import android.os.Parcel
import android.os.Parcelable

/**
 * Order state whose fields are separated by colons.
 */
data class TradeOrderModel(val orderState: String) : Parcelable {

    /**
     * A colonNum of 1 or less gives the first colon; any missing colon gives -1. For "A:B:C",
     * colonNum 2 gives 3.
     */
    fun indexOfNthColon(colonNum: Int): Int {
        var remainingColonToSearch = colonNum
        var indexOfColon = orderState.indexOf(":")
        while (--remainingColonToSearch > 0 && indexOfColon != -1) {
            indexOfColon = orderState.indexOf(":", indexOfColon + 1)
        }
        return indexOfColon
    }

    /**
     * For "A:B:C", bounds 1 and 3 give "B"; fewer than two colons give null.
     */
    fun getOrderSegment(): String? {
        val start = indexOfNthColon(1)
        val end = indexOfNthColon(2)
        if (start >= 0 && end >= 0)
            return orderState.substring(start + 1, end)
        return null
    }

    companion object CREATOR : Parcelable.Creator<TradeOrderModel> {

        override fun createFromParcel(parcel: Parcel): TradeOrderModel {
            return TradeOrderModel(parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<TradeOrderModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderState)
    }

}
