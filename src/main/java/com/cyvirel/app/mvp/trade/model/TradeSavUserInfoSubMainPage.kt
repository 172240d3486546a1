/*
 * Wraps a single username that Gson reads from the "username" key. It travels in a Parcel as one
 * string, written by writeToParcel and read back by SavUserInfoCreator.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.cyvirel.app.internal.GsonSerialization

data class TradeSavUserInfoSubMainPage(
        @SerializedName("username")
        val savUserName: String) : Parcelable, GsonSerialization {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(savUserName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class SavUserInfoCreator : Parcelable.Creator<TradeSavUserInfoSubMainPage> {
        override fun createFromParcel(parcel: Parcel): TradeSavUserInfoSubMainPage {
            // !! throws if the parcel holds a null string where the username should be.
            return TradeSavUserInfoSubMainPage(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TradeSavUserInfoSubMainPage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to rebuild the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TradeSavUserInfoSubMainPage> = SavUserInfoCreator()
    }

}
