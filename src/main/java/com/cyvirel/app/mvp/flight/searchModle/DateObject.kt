/*
 * Holds four nullable date strings, two with hour and two without, read by Gson from short keys.
 * All are private, so only serialization or parceling reads them.
 */
package com.cyvirel.app.mvp.flight.searchModle

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DateObject(
    @SerializedName("en")
    private val enDateWithHour: String?,

    @SerializedName("fa")
    private val faDateWithHour: String?,

    @SerializedName("ent1")
    private val enDate: String?,

    @SerializedName("fat1")
    private val faDate: String?
) : Parcelable
