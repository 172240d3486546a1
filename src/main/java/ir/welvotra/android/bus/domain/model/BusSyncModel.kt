/*
 * Carries the personInquiry flag of a sync payload in Gson form; it stays null when the field is
 * absent or null.
 */
package ir.welvotra.android.bus.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BusSyncModel(
    @SerializedName("personInquiry") val personInquiry: Boolean? = null
) : GsonSerialization {

    override fun toString(): String {
        return "BusSyncModel(personInquiry=$personInquiry)"
    }
}
