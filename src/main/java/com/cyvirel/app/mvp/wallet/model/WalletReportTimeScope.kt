/*
 * Holds a report time scope that is read from JSON and passed between Android components through a
 * Parcel. LabeledItem's label exposes the title for display. Writing and reading must use the same
 * order: the int id first, then the string title.
 */
package com.cyvirel.app.mvp.wallet.model

import android.os.Parcel
import android.os.Parcelable
import app.common.LabeledItem
import com.google.gson.annotations.SerializedName

/**
 * Model of time scopes.
 */
data class WalletReportTimeScope(
    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String?
) : Parcelable, LabeledItem {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    /**
     * Label of the scope, empty when there is no title.
     */
    override val label: String get() = title ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as 0, so after a round trip a null id and 0 cannot be told apart.
        parcel.writeInt(id ?: 0)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<WalletReportTimeScope> {
        override fun createFromParcel(parcel: Parcel): WalletReportTimeScope = WalletReportTimeScope(parcel)

        override fun newArray(size: Int): Array<WalletReportTimeScope?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalletReportTimeScope> = ParcelCreator()
    }
}
