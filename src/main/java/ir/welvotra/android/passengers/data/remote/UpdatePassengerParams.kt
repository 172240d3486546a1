package ir.welvotra.android.passengers.data.remote

import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import org.json.JSONObject
import network.RequestBuilder
import api.ApiCommon
import request.JsonBodyBuilder

/**
 * Sends the whole info object as the JSON body, under opcode 533 on the default route. Opcode 534
 * in PassengerListParams fetches the list instead.
 */
internal class UpdatePassengerParams(private val info: UpdatePassengerInfo) : (RequestBuilder) -> Unit {
    override fun invoke(request: RequestBuilder) {
        request.setOpCode(533)
        request.setRoute(ApiCommon.defaultRoute())
        request.setBody(
            JsonBodyBuilder.create(
                JSONObject(Json.toJson(info))
            )
        )
    }

}
