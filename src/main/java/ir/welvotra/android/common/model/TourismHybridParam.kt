/*
 * Gson model with required page and context strings. Flight id, server data and version are
 * optional and default to null when not given.
 */
package ir.welvotra.android.common.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class TourismHybridParam(
        @SerializedName("page")
        val page: String,

        @SerializedName("context")
        val context: String,

        @SerializedName("fid")
        val flightId: String? = null,

        @SerializedName("sda")
        val serverData: String? = null,

        @SerializedName("ver")
        val version: String? = null

) : GsonSerialization
