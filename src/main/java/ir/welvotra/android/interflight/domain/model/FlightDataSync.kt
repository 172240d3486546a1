/*
 * Carries one optional flag that Gson serializes under the key personInquiry.
 */
package ir.welvotra.android.interflight.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class FlightDataSync(
    @SerializedName(PERSON_INQUIRY)
    val personInquiry: Boolean? = null,
) : GsonSerialization

const val PERSON_INQUIRY = "personInquiry"
