/*
 * Receives the result of a domestic flight search: trip id, outgoing and return flight lists,
 * description details and cache data, each read by Gson from its short JSON key.
 */
package ir.welvotra.android.flight.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Every property is a nullable var, so an absent key is left null.
 */
data class DomesticSearchResponse(
    @SerializedName("tri")
    var tripId: Long?,
    @SerializedName("otf")
    var outgoingFlights: ArrayList<DomesticTicketItem>?,
    @SerializedName("rtf")
    var returnFlights: ArrayList<DomesticTicketItem>?,
    @SerializedName("sda")
    var serverData: String?,
    @SerializedName("ddt")
    var domesticDate: DomesticDate?,
    @SerializedName("ddd")
    var descriptionDetail: Map<String, String>?,
    @SerializedName("pca")
    var priceCacheData: PriceCacheData?
) : GsonSerialization
