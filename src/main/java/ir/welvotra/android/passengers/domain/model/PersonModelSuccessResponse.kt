/*
 * Gson model of a successful person response, mapping the short JSON keys fn, ls and gd; every
 * field may be null.
 */
package ir.welvotra.android.passengers.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class PersonModelSuccessResponse(
    @SerializedName("fn")
    val firstName: String? = null,
    @SerializedName("ls")
    val lastName: String? = null,
    @SerializedName("gd")
    val genderTypeNum: Int? = null
) : GsonSerialization
