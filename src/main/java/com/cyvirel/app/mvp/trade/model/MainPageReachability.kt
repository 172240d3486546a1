/*
 * Holds a description string and an enable flag that Gson reads from the keys enableDesc and
 * enable, and that can be passed between Android components as a Parcelable.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MainPageReachability(
    @SerializedName("enableDesc") val serverDesc: String,
    @SerializedName("enable") var isEnable: Boolean
) : Parcelable {

    class MainPageReachabilityCreator : Parcelable.Creator<MainPageReachability> {
        override fun newArray(size: Int): Array<MainPageReachability?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): MainPageReachability {
            // Reads the string first and then the int, in the same order writeToParcel writes
            // them; any non-zero int becomes true, and !! throws if the string comes back null.
            return MainPageReachability(parcel.readString()!!, parcel.readInt() != 0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serverDesc)
        out.writeInt(if (isEnable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainPageReachability> = MainPageReachabilityCreator()
    }
}
