/*
 * Gson-mapped sync payload for international flights; the first four fields are private, so
 * outside code reads only classes and defaultClass, which is "0" unless another value is given.
 */
package ir.welvotra.android.interflight.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class InternationalFlightSyncData(
    @SerializedName("searchMessage") private var searchMessage: String? = null,
    @SerializedName("personInquiry") private var personInquiry: Boolean? = null,
    @SerializedName("ads") private var ads: Ads? = null,
    @SerializedName("showSnaptrip") private var showSnaptrip: Boolean? = null,
    @SerializedName("classes") var classes: ArrayList<InterFlightClass>? = null,
    @SerializedName("defaultClass") var defaultClass: String? = "0"
) : GsonSerialization
