/*
 * Groups five strings under short Gson keys (ver, page, context, fid, sda) as one immutable value
 * that implements GsonSerialization.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InterFlightRulesHybridParam(

    @SerializedName("ver")
        val version: String,

    @SerializedName("page")
        val page: String,

    @SerializedName("context")
        val context: String,

    @SerializedName("fid")
        val id: String,

    @SerializedName("sda")
        val serverData: String
) : GsonSerialization
