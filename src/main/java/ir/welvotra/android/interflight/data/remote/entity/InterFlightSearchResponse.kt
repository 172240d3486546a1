/*
 * Holds the parsed reply to an international flight search: the trip id, the list of fare
 * proposals, extra server data, description entries and the date and price-cache objects. Gson
 * fills the fields by reflection. The private setters keep them read-only for the rest of the app.
 * The hand-written equals, hashCode and toString give it value semantics over all six fields, as a
 * data class would.
 */
package ir.welvotra.android.interflight.data.remote.entity

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import java.util.ArrayList

class InterFlightSearchResponse: GsonSerialization {

    @SerializedName("tri")
    var tripId: Long? = null
        /**
         * The setter is private, so only Gson reflection or this class can assign a value. The
         * same applies to every property below.
         */
        private set

    @SerializedName("fps")
    var proposals: ArrayList<InterFlightProposalItem>? = null
        private set

    @SerializedName("sda")
    var serverData: String? = null
        private set

    @SerializedName("ddd")
    var descriptionDetail: Map<String, String>? = null
        private set

    @SerializedName("ida")
    var interFlightDateObject: InterFlightDateObject? = null
        private set

    @SerializedName("pca")
    var priceCacheData: PriceCacheData? = null
        private set

    /**
     * Compares all six fields. List and map equality is element-wise, so the result depends on how
     * InterFlightProposalItem and the nested objects implement equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterFlightSearchResponse) return false
        if (tripId != other.tripId) return false
        if (proposals != other.proposals) return false
        if (serverData != other.serverData) return false
        if (descriptionDetail != other.descriptionDetail) return false
        if (interFlightDateObject != other.interFlightDateObject) return false
        if (priceCacheData != other.priceCacheData) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, so two responses with all fields null hash alike,
        // matching equals.
        var result = tripId?.hashCode() ?: 0
        result = 31 * result + (proposals?.hashCode() ?: 0)
        result = 31 * result + (serverData?.hashCode() ?: 0)
        result = 31 * result + (descriptionDetail?.hashCode() ?: 0)
        result = 31 * result + (interFlightDateObject?.hashCode() ?: 0)
        result = 31 * result + (priceCacheData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InterFlightSearchResponse(tripId=$tripId, proposals=$proposals, serverData=$serverData, descriptionDetail=$descriptionDetail, interFlightDateObject=$interFlightDateObject, priceCacheData=$priceCacheData)"
    }

}
