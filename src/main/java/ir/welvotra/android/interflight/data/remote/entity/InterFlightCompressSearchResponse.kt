/*
 * Wraps one nullable string from the JSON key cpd that holds the search result in compressed form;
 * this class does no unpacking.
 */
package ir.welvotra.android.interflight.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InterFlightCompressSearchResponse(
    @SerializedName("cpd") val compressData: String? = null)
: GsonSerialization
