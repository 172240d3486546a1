/*
 * Holds a username and the value of JSON key "lsToken", which is exposed as the property password.
 * Both are written to and read from a Parcel as two strings.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.cyvirel.app.internal.GsonSerialization

data class TradeLightStreamSubMainPage(
    @SerializedName("username") val username: String,
    @SerializedName("lsToken") val password: String
) : Parcelable, GsonSerialization {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes username before password; CREATOR reads the two strings in that order, and its !!
     * holds because both properties are non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<TradeLightStreamSubMainPage> {
        override fun createFromParcel(parcel: Parcel): TradeLightStreamSubMainPage {
            return TradeLightStreamSubMainPage(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TradeLightStreamSubMainPage?> {
            return arrayOfNulls(size)
        }
    }

}
