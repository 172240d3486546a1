package com.cyvirel.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A business guild offered at wallet sign-up. The list comes from the registration info and is
 * passed to the complete-registration screen as a parcelable list; id -1000 is the "select" row.
 */
@Parcelize
data class Guild(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?
) : Parcelable
