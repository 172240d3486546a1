/*
 * Describes one train station read from JSON, and is Parcelable so it can be passed through
 * Android Bundles and Intents.
 */
package com.cyvirel.app.mvp.raja.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The code, name, city and province fields are nullable, while id and isRecent are primitives and
 * cannot hold null.
 */
@Parcelize
data class TrainStationModel(
    @SerializedName("id")
    val id: Int,

    @SerializedName("code")
    val code: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("province")
    val province: String?,

    @SerializedName("isRecent")
    val isRecent: Boolean
):Parcelable
