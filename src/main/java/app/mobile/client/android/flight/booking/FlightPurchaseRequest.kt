package app.mobile.client.android.flight.booking

import android.content.Context
import api.request.RequestType
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONArray
import org.json.JSONObject
import tr.com.telriro.android.flight.data.entity.Passenger

/**
 * The purchase of the other flavour's flight ticket (op 227, as the app's international flight
 * purchase): its extra data carries the trip, the chosen proposal, the contact details and the
 * passengers.
 */
class FlightPurchaseRequest(
    @SerializedName("trip_id") val tripId: Long,
    @SerializedName("proposal_id") val proposalId: String?,
    @SerializedName("passengers") val passengers: ArrayList<Passenger>
) : AbsRequest(RequestType.PurchaseInterFlightTicket, R.string.ap_tourism_airplane_ticket_label) {

    /** Gson rebuilds a stored request through this, so the base's transient defaults are set as for a new one. */
    private constructor() : this(0L, null, ArrayList())

    var email: String? = null
    var mobile: String? = null
    var flightServerData: String = ""
    var ticketType: String? = null
    var departureTime: Long? = null
    var departureInfo: String? = null
    var returnDateInfo: String? = null
    var tripInfo: String? = null
    var routeInfo: String? = null
    var originPrice: Long? = null

    override fun getDisplayName(context: Context?): String =
        context?.getString(R.string.ap_tourism_airplane_ticket_label) ?: ""

    override fun getExtraKeys(): Array<String> = arrayOf(tripId.toString(), proposalId.orEmpty())

    override fun createExtraData(): ApiExtraData = object : ApiExtraData() {
        override fun toJson(): JSONObject = super.toJson().apply {
            put("version", "v1")
            put("tripId", tripId)
            put("proposalId", proposalId)
            put("email", email)
            put("contactMobile", mobile)
            put("serverData", flightServerData)
            put("passengers", JSONArray(Gson().toJson(passengers)))
            departureTime?.let { put("departureTime", it) }
        }
    }
}
