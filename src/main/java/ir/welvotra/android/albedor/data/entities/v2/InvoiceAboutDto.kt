/*
 * Title and content text of an invoice page's about section, read by Gson; both fields are
 * nullable.
 */
package ir.welvotra.android.albedor.data.entities.v2

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InvoiceAboutDto(
    @SerializedName("title")
    var title: String?,
    @SerializedName("content")
    var content: String?
) : GsonSerialization
