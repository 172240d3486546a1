package ir.welvotra.android.passengers.data.remote

import app.api.ApiRequestConfigBuilder as RequestBuilder
import api.request.GetPassengers

/**
 * Sends no body. The request carries only opcode 534, on the passenger (backup) route.
 */
internal object PassengerListParams : (RequestBuilder) -> Unit {
    override fun invoke(request: RequestBuilder) {
        request.opcode = GetPassengers
    }
}
