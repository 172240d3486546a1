/*
 * Bundles a card, account text, a balance flag, turnover rows and a bank list into one Parcelable
 * so the whole set can move between Android components. writeToParcel writes the eight fields in a
 * fixed order, and the Parcel constructor reads them back in exactly that order. The nested lists
 * are rebuilt through TurnoverObject.CREATOR and Bank.CREATOR, so each of those classes must keep
 * its own read and write order in step.
 */
package com.cyvirel.app.mvp.turnover.model

import android.os.Parcel
import android.os.Parcelable
import ir.welvotra.android.appayment.core.entity.UserCard

data class TurnoverData(
    val card: UserCard?,
    val accountNumber: String?,
    val creditAmount: String?,
    val turnoverList: List<TurnoverObject>?,
    val pageDescription: String?,
    val shBalance: Boolean?,
    val banks: List<Bank>?,
    val bpDesc: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UserCard::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(TurnoverObject.CREATOR),
        parcel.readString(),
        parcel.readByte().toInt() != 0,
        parcel.createTypedArrayList(Bank.CREATOR),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(card, flags)
        parcel.writeString(accountNumber)
        parcel.writeString(creditAmount)
        parcel.writeTypedList(turnoverList)
        parcel.writeString(pageDescription)
        // A null shBalance is written as 0, so after a round trip the Parcel constructor restores
        // it as false, never as null.
        parcel.writeByte(if (shBalance == true) 1 else 0)
        parcel.writeTypedList(banks)
        parcel.writeString(bpDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TurnoverData> {
        override fun createFromParcel(parcel: Parcel): TurnoverData {
            return TurnoverData(parcel)
        }

        override fun newArray(size: Int): Array<TurnoverData?> {
            return arrayOfNulls(size)
        }
    }
}
