/*
 * Holds one optional personInquiry flag, read or written under the same JSON key.
 */
package ir.welvotra.android.flight.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class DomesticSyncModel(
    @SerializedName("personInquiry")
    var personInquiry: Boolean? = null
) : GsonSerialization
