/*
 * Data holder whose one nullable token Gson writes and reads under the JSON key "encm".
 */
package com.cyvirel.app.managers.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class WebEngageUserTrackerModel(
    @SerializedName("encm")
    val token:String?
):GsonSerialization
