/*
 * Pros section of an invoice page: a title plus the text items read from the JSON array points.
 */
package ir.welvotra.android.albedor.data.entities.v2

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InvoiceProsDto(
    @SerializedName("title")
    var title: String?,
    @SerializedName("points")
    var points: List<String>?
) : GsonSerialization
