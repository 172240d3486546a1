/*
 * Describes a selectable train ticket type, with a numeric code, a name and a changeable selection
 * flag.
 */
package com.cyvirel.app.mvp.raja.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a no-argument instance has code 0, a null name and isSelected
 * false; isSelected is a var and can change after creation.
 */
@Parcelize
data class TrainTicketType(
        @SerializedName("code")
        val code: Int = 0,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("isSelected")
        var isSelected: Boolean? = false
) : Parcelable, GsonSerialization
