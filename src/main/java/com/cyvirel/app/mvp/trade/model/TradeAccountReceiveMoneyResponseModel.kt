/*
 * Groups the account-number and receive-date lists with a disable flag as a network response
 * parsed by Gson, and makes the whole tree Parcelable. writeToParcel writes each list as a count
 * followed by its items, each written by its own writeToParcel, then writes the flag as 0 or 1.
 * The creator reads in the same order and hands each item to that item's CREATOR.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseExtraData as NetworkResponse

data class TradeAccountReceiveMoneyResponseModel(
    @SerializedName("an") val accountNumbers: MutableList<TradeAccountReceiveMoneyAccountNumberModel>,
    @SerializedName("ad") val receiveDates: MutableList<TradeAccountReceiveMoneyDateModel>,
    @SerializedName("dm") val disableMode: Boolean
) : NetworkResponse, Parcelable {

    class TradeAccountReceiveMoneyResponseModelCreator :
        Parcelable.Creator<TradeAccountReceiveMoneyResponseModel> {
        override fun newArray(size: Int): Array<TradeAccountReceiveMoneyResponseModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TradeAccountReceiveMoneyResponseModel {
            val accountNumbers = mutableListOf<TradeAccountReceiveMoneyAccountNumberModel>()
            var count = parcel.readInt()
            // Counts down from the written size, so a count of zero or less gives an empty list;
            // for example, a count of 2 reads two account-number entries before the date count is
            // read.
            while (count > 0) {
                accountNumbers.add(
                    TradeAccountReceiveMoneyAccountNumberModel.CREATOR.createFromParcel(
                        parcel
                    )
                )
                count--
            }
            val receiveDates = mutableListOf<TradeAccountReceiveMoneyDateModel>()
            count = parcel.readInt()
            while (count > 0) {
                receiveDates.add(TradeAccountReceiveMoneyDateModel.CREATOR.createFromParcel(parcel))
                count--
            }
            val disableMode = parcel.readInt() != 0
            return TradeAccountReceiveMoneyResponseModel(accountNumbers, receiveDates, disableMode)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Both lists are non-null types here, so no presence marker comes before the size, unlike
        // in TradeAccountResponse.
        out.writeInt(accountNumbers.size)
        accountNumbers.forEach { it.writeToParcel(out, flags) }
        out.writeInt(receiveDates.size)
        receiveDates.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (disableMode) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeAccountReceiveMoneyResponseModel> =
            TradeAccountReceiveMoneyResponseModelCreator()
    }
}
