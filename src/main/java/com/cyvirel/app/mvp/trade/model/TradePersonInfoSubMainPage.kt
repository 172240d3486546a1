/*
 * Holds a person's national code, first name, last name and father's name, which Gson reads from
 * the short JSON keys. The object can also be passed between Android components as a Parcelable.
 * writeToParcel writes the four strings in constructor order, and PersonInfoCreator reads them
 * back in that same order, so both must change together.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.cyvirel.app.internal.GsonSerialization

data class TradePersonInfoSubMainPage(
        @SerializedName("nc")
        private val nationalCode: String,
        @SerializedName("fname")
        private val firstName: String,
        @SerializedName("lname")
        private val lastName: String,
        @SerializedName("fatherName")
        private val fatherName: String) : Parcelable, GsonSerialization {

    /**
     * This is declared in the class body rather than the constructor, so it takes no part in the
     * generated equals, hashCode, copy or toString. It is rebuilt on every access.
     */
    val fullName: String
        get() = firstName + " " + lastName

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nationalCode)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(fatherName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PersonInfoCreator : Parcelable.Creator<TradePersonInfoSubMainPage> {
        override fun createFromParcel(`in`: Parcel): TradePersonInfoSubMainPage {
            // Each !! throws a NullPointerException if the string read from the parcel is null,
            // because every field here is non-null.
            return TradePersonInfoSubMainPage(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<TradePersonInfoSubMainPage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradePersonInfoSubMainPage> = PersonInfoCreator()
    }
}
