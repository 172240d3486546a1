/*
 * Train home page message parsed from JSON; both fields are null when their keys are absent.
 */
package com.cyvirel.app.mvp.raja.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class TrainHomePageMessageModel(
    @SerializedName("message")
    val message : String? = null,

    @SerializedName("showMessage")
    val showMessage : Boolean? = null

) : GsonSerialization
