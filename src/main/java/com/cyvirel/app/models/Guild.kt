package com.cyvirel.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A merchant guild offered at wallet sign-up (the server sends the list under "guilds"; the
 * screen passes it on as a parcelable extra). Id -1000 is the "select a guild" placeholder.
 */
@Parcelize
data class Guild(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?
) : Parcelable
