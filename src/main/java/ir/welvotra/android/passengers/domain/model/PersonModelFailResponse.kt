/*
 * Gson model of a failed person response: an error message plus the JSON continue flag.
 */
package ir.welvotra.android.passengers.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class PersonModelFailResponse(
    @SerializedName("continue")
    val mustContinue: Boolean,
    var errorMessage: String
) : GsonSerialization
