/*
 * Holds a page and a context string, serialized by Gson under keys of the same names.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class TourismHybridParam(
        @SerializedName("page")
        val page: String,

        @SerializedName("context")
        val context: String
    ) : GsonSerialization
