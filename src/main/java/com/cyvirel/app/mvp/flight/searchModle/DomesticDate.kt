/*
 * Pairs nullable departure and return dates, read by Gson from dep and ret and exposed only
 * through the two getters.
 */
package com.cyvirel.app.mvp.flight.searchModle

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DomesticDate(
    @SerializedName("dep")
    private val departureDateObject: IDateObject?,

    @SerializedName("ret")
    private val returnDateObject: IDateObject?
) : Parcelable {
    fun getDepartDate(): IDateObject? = departureDateObject

    fun getReturnDate(): IDateObject? = returnDateObject
}
