/*
 * Combines a balance object with optional receive and deposit history lists and their
 * descriptions, as a network response parsed by Gson that can also be parceled. The balance goes
 * through writeParcelable and readParcelable using this class's class loader. Each history list is
 * written inline as a presence int, followed by its size and items only when the list is present.
 * The creator must read the fields in the exact order writeToParcel writes them: balance, receive
 * list, deposit list, then the two descriptions.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IResponseExtraData as NetworkResponse

class TradeAccountResponse(
    @SerializedName("rb") val requestBalance: TradeBalanceModel,
    @SerializedName("mrList") val receiveHistoryList: MutableList<TradeAccountReceiveBalanceModel>?,
    @SerializedName("prList") val depositHistoryList: MutableList<TradeAccountDepositBalanceModel>?,
    @SerializedName("mrDesc") val receiveHistoryDesc: String?,
    @SerializedName("prDesc") val depositHistoryDesc: String?
) : NetworkResponse, Parcelable {

    class TradeAccountResponseCreator : Parcelable.Creator<TradeAccountResponse> {
        override fun newArray(size: Int): Array<TradeAccountResponse?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TradeAccountResponse {
            // readParcelable returns a nullable value, and !! throws if it yields null, because
            // requestBalance cannot hold null.
            val requestBalance = parcel.readParcelable<TradeBalanceModel>(
                TradeAccountResponse::class.java.classLoader
            )!!

            // A leading 0 marks a null list, 1 a present one followed by its size
            val receiveHistoryLen = parcel.readInt()
            val receiveHistoryList: MutableList<TradeAccountReceiveBalanceModel>?
            if (receiveHistoryLen == 0) {
                receiveHistoryList = null
            } else {
                receiveHistoryList = mutableListOf()
                var count = parcel.readInt()
                while (count > 0) {
                    receiveHistoryList.add(TradeAccountReceiveBalanceModel.CREATOR.createFromParcel(parcel))
                    count--
                }
            }

            val depositHistoryLen = parcel.readInt()
            var depositHistoryList: MutableList<TradeAccountDepositBalanceModel>? = null
            // Any non-zero marker counts as present, so only a 0 leaves the list null. A present
            // but empty list reads a size of 0 and stays an empty list, which keeps null and empty
            // distinct after a round trip.
            if (depositHistoryLen != 0) {
                depositHistoryList = mutableListOf()
                var count = parcel.readInt()
                while (count > 0) {
                    depositHistoryList.add(TradeAccountDepositBalanceModel.CREATOR.createFromParcel(parcel))
                    count--
                }
            }

            // The descriptions are written after both lists, so they are read last; either one may
            // be null.
            val receiveHistoryDesc = parcel.readString()
            val depositHistoryDesc = parcel.readString()

            return TradeAccountResponse(
                requestBalance,
                receiveHistoryList,
                depositHistoryList,
                receiveHistoryDesc,
                depositHistoryDesc
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(requestBalance, flags)
        if (receiveHistoryList == null) {
            out.writeInt(0)
        } else {
            // Writing 1 before the size lets the reader tell an empty list (marker 1, then size 0)
            // apart from a missing one (marker 0 only).
            out.writeInt(1)
            out.writeInt(receiveHistoryList.size)
            receiveHistoryList.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (depositHistoryList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(depositHistoryList.size)
            depositHistoryList.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(receiveHistoryDesc)
        out.writeString(depositHistoryDesc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeAccountResponse> = TradeAccountResponseCreator()
    }
}
