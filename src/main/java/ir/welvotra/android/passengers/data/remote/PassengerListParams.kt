package ir.welvotra.android.passengers.data.remote

import network.RequestBuilder
import api.ApiCommon

/**
 * Sends no body. The request carries only opcode 534 and the default route.
 */
internal object PassengerListParams : (RequestBuilder) -> Unit {
    override fun invoke(request: RequestBuilder) {
        request.setOpCode(534)
        request.setRoute(ApiCommon.defaultRoute())
    }
}
