/*
 * Describes one receive request: an id, a requested amount, two dates, an account number, a second
 * amount, a status id and two optional texts, all read by Gson from short keys. writeToParcel and
 * the creator must handle the nine fields in the same order and with the same types, because a
 * Parcel stores no field names.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TradeAccountReceiveBalanceModel(
    @SerializedName("mrid") val id: String,
    @SerializedName("ra") val requestedAmount: Long,
    @SerializedName("rd") val requestedDate: String,
    @SerializedName("rfd") val requestedForDate: String,
    @SerializedName("an") val accountNumber: String,
    @SerializedName("da") val dudAmount: Long,
    @SerializedName("sid") val statusId: Int,
    @SerializedName("sdesc") val statusDesc: String?,
    @SerializedName("srvdesc") val serverDesc: String?
) : Parcelable {
    class TradeAccountReceiveBalanceModelCreator :
        Parcelable.Creator<TradeAccountReceiveBalanceModel> {
        override fun newArray(size: Int): Array<TradeAccountReceiveBalanceModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TradeAccountReceiveBalanceModel {
            // Each read matches a write in writeToParcel: a string, a long, three strings, a long,
            // an int, then two nullable strings; swapping any read or write shifts every value
            // after it.
            return TradeAccountReceiveBalanceModel(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(requestedAmount)
        out.writeString(requestedDate)
        out.writeString(requestedForDate)
        out.writeString(accountNumber)
        out.writeLong(dudAmount)
        out.writeInt(statusId)
        // The two descriptions are the only nullable fields, so they are the only ones read back
        // without !!.
        out.writeString(statusDesc)
        out.writeString(serverDesc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeAccountReceiveBalanceModel> =
            TradeAccountReceiveBalanceModelCreator()
    }
}
