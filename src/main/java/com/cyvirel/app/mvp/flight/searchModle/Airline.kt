/*
 * Holds one airline entry for flight search, with each field read and written by Gson under its
 * own key; Parcelize lets it cross Android components, and only isSelected can change after
 * creation.
 */
package com.cyvirel.app.mvp.flight.searchModle

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class Airline(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("isSelected")
        var isSelected: Boolean? = false,
        @SerializedName("isInterFlight")
        val isInterFlight: Boolean = false
) : Parcelable, GsonSerialization
