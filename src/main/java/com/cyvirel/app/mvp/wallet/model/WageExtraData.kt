/*
 * Holds the wage list that Gson reads from the wgs key, and writes it to a Parcel as a count
 * followed by each WageModel's fields, with no per-item type marker.
 */
package com.cyvirel.app.mvp.wallet.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvirel.app.internal.GsonSerialization

data class WageExtraData(
    @SerializedName(value = "wgs") private val wages: ArrayList<WageModel>
) : GsonSerialization, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(wages.size)
        for (item in wages) {
            item.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WageExtraData> {
        override fun createFromParcel(parcel: Parcel): WageExtraData {
            // The count comes first, then WageModel.createFromParcel runs that many times; for
            // example, a size of 2 reads two WageModel records in order.
            val size = parcel.readInt()
            val wages = ArrayList<WageModel>(size)
            for (index in 0 until size) {
                wages.add(WageModel.createFromParcel(parcel))
            }
            return WageExtraData(wages)
        }

        override fun newArray(size: Int): Array<WageExtraData?> {
            return arrayOfNulls(size)
        }

    }

}
