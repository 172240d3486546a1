/*
 * Groups an invoice page's about section and pros section, each filled by Gson from its own nested
 * object.
 */
package ir.welvotra.android.albedor.data.entities.v2

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InvoicePageContentDto(
    @SerializedName("about")
    var about: InvoiceAboutDto?,
    @SerializedName("pros")
    var pros: InvoiceProsDto?
) : GsonSerialization
