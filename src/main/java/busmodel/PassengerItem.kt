package busmodel

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * A bus passenger as the purchase sends it (BusPurchaseTicketRequest's "psgs"): the name in the
 * passenger's own script, the document (national code, else passport), gender (1 man, 2 woman)
 * and whether the passenger is the group's supervisor (expanded on the passenger list).
 */
data class PassengerItem(
    @SerializedName("fnm") val firstName: String? = null,
    @SerializedName("lnm") val lastName: String? = null,
    @SerializedName("hnc") val hasNationalCode: Boolean? = null,
    @SerializedName("nco") val nationalCode: String? = null,
    @SerializedName("psp") val passport: String? = null,
    @SerializedName("frg") val isForeigner: Boolean? = null,
    @SerializedName("gnd") val gender: Int? = null,
    @SerializedName("spv") val isExpand: Boolean? = null
) : GsonSerialization {

    /** The passenger the purchase is named after: the supervisor. */
    val isSelected: Boolean?
        get() = isExpand
}
