package ir.welvotra.android.passengers.data.remote

import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import org.json.JSONObject
import app.api.ApiRequestConfigBuilder as RequestBuilder
import api.request.UpdatePassengers
import app.json.JsonSource

/**
 * Sends the whole info object as the JSON body, under opcode 533 on the passenger (backup) route. Opcode 534
 * in PassengerListParams fetches the list instead.
 */
internal class UpdatePassengerParams(private val info: UpdatePassengerInfo) : (RequestBuilder) -> Unit {
    override fun invoke(request: RequestBuilder) {
        request.opcode = UpdatePassengers
        val body = JSONObject(Json.toJson(info))
        request.requestBody = JsonSource { body }
    }

}
