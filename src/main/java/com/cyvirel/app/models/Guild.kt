package com.cyvirel.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

/**
 * A merchant guild offered at wallet sign-up: the server sends the list with the registration
 * info, the register screen passes it on in the GUILDS extra, and the guild spinner shows name.
 */
@Parcelize
data class Guild(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
) : Parcelable, GsonSerialization
