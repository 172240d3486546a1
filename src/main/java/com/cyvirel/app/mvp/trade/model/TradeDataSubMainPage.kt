/*
 * Holds a total count, a description and an update date string from JSON, and formats the date for
 * display in the current app language. Its Parcel format writes count as a plain Long, so a null
 * count cannot be told apart from 0 after a round trip.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import app.base.LanguageManager

import com.google.gson.annotations.SerializedName

import dj.DateFormatter

import com.cyvirel.app.internal.GsonSerialization

import com.cyvirel.app.App

import app.base.isPersian

data class TradeDataSubMainPage(
    @SerializedName("totalCount") val count: Long?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("updateDate") val date: String?
) : Parcelable, GsonSerialization {

    /**
     * Reads count as a plain Long, so a count written as 0 for null comes back as 0, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    val formattedUpdateDate: String
        get() {
            // Parses the date with the "yyyyMMdd" pattern, using an empty string when date is
            // null; if parseCalendar returns null, the safe call passes null on to formatDate.
            val date = DateFormatter.parseCalendar("yyyyMMdd", date ?: "")?.time
            // The app language decides, through isPersian, which date style formatDate produces.
            val language: LanguageManager = App.lang()
            return DateFormatter.formatDate(date, language.isPersian())
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null count is written as 0L because writeLong cannot take null.
        if (count == null) {
            parcel.writeLong(0L)
        } else {
            parcel.writeLong(count)
        }
        parcel.writeString(desc)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeDataSubMainPage> {
        override fun createFromParcel(parcel: Parcel): TradeDataSubMainPage {
            return TradeDataSubMainPage(parcel)
        }

        override fun newArray(size: Int): Array<TradeDataSubMainPage?> {
            return arrayOfNulls(size)
        }
    }

}
