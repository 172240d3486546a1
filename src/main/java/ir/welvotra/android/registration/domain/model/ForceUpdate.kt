/*
 * Holds one nullable cta text, read from the JSON key cta.
 */
package ir.welvotra.android.registration.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ForceUpdate(
    @SerializedName("cta")
    val cta: String?,
) : GsonSerialization
