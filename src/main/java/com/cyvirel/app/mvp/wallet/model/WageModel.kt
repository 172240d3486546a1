/*
 * Describes a wage rule with a required min and optional max, fix and percent, filled by Gson and
 * copied through a Parcel. Each optional field is written as a 0 or 1 presence int, followed by a
 * long only when the int is 1, and createFromParcel reads them back in that same order.
 */
package com.cyvirel.app.mvp.wallet.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WageModel(
    @SerializedName(value = "min") val min: Long,
    @SerializedName(value = "max") val max: Long?,
    @SerializedName(value = "fix") var fix: Long?,
    @SerializedName(value = "percent") val percent: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(min)

        // For min 10, max 500, fix null and percent 3, the parcel holds 10, 1, 500, 0, 1, 3.
        if (max == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(max)
        }

        if (fix == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // fix is a var, so Kotlin cannot smart cast it after the null check, and !! is used
            // instead.
            out.writeLong(fix!!)
        }

        if (percent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(percent)
        }
    }

    companion object CREATOR : Parcelable.Creator<WageModel> {
        override fun createFromParcel(parcel: Parcel): WageModel {
            return WageModel(
                min = parcel.readLong(),
                max = if (parcel.readInt() == 0) null else parcel.readLong(),
                fix = if (parcel.readInt() == 0) null else parcel.readLong(),
                percent = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<WageModel?> {
            return arrayOfNulls(size)
        }
    }
}
