/*
 * Holds optional app-start settings (current design, theme, watched tours, a promotion-seen flag
 * and a column count) as Gson-serialized JSON fields, and can be passed as request extra data
 * through IRequestExtraData.
 */
package com.cyvirel.app.webservices.api.register

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.legacy.network.IRequestExtraData

/**
 * Every property is nullable with a null default, so a payload can be built with only the values
 * that are known.
 */
@StabilityInferred(parameters = 0)
data class AppStartInfoPayload(
    @SerializedName("currentDesign")
    val currentDesign: String? = null,

    @SerializedName("theme")
    val theme: String? = null,

    @SerializedName("watchedTours")
    val watchedTours: List<String>? = null,

    @SerializedName("v2PromotionSeen")
    val v2PromotionSeen: Boolean? = null,

    @SerializedName("column")
    val column: Int? = null
) : IRequestExtraData
