/*
 * Carries a badge's type code and text, filled by Gson from the keys "typ" and "val" and
 * parcelable.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Badge(
        @SerializedName("typ")
        val type: Int?,
        @SerializedName("val")
        val value: String?
)  : Parcelable
