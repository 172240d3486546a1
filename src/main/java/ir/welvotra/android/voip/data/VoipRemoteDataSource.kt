package ir.welvotra.android.voip.data

import androidx.annotation.Keep
import api.request.ApiError
import api.request.ApiResponse
import api.request.BusinessError
import api.request.RequestType
import api.request.isApiResponse
import app.api.ApiRequestConfig
import app.api.ServiceFactory
import app.api.buildApiRequest
import app.json.JsonSource
import ir.welvotra.android.voip.domain.model.OutgoingVoipCall
import ir.welvotra.android.voip.domain.model.OutgoingVoipCallError
import ir.welvotra.android.voip.domain.model.ReportVoipCallStatus
import org.json.JSONObject
import result.VoipResult
import api.request.ApiResult as NetworkResult

/**
 * The voice calls' back end, over the app's request service: an outgoing call's conference (server,
 * room, token) and a call's outcome.
 */
class VoipRemoteDataSource(serviceFactory: ServiceFactory) {

    private val serviceLazy = lazy { serviceFactory.create(VoipService::class.java) }

    /** Asks for a conference with the number ("dn"); the answer names its call id, server, room and token. */
    suspend fun requestOutgoingCall(destinationNumber: String): VoipResult<OutgoingVoipCall, OutgoingVoipCallError> {
        val request = buildApiRequest {
            opcode = RequestType.VoipOutgoingCall
            requestBody = Body(JSONObject().put("dn", destinationNumber))
        }
        return answer(serviceLazy.value.send(request)) { json ->
            OutgoingVoipCall(
                callId = json.getString("cid"),
                serverUrl = json.getString("su"),
                token = json.optString("tk").ifEmpty { null },
                room = json.getString("rm"),
                expireAt = json.optLong("ea"),
            )
        }
    }

    /** Reports how a call ended ("cid" the call, "st" the outcome, "du" its seconds). */
    suspend fun reportCall(callId: String, status: ReportVoipCallStatus, duration: Int): VoipResult<Unit, OutgoingVoipCallError> {
        val request = buildApiRequest {
            opcode = RequestType.VoipCallReport
            requestBody = Body(JSONObject().put("cid", callId).put("st", status.name).put("du", duration))
        }
        return answer(serviceLazy.value.send(request)) { }
    }

    private fun <T> answer(res: NetworkResult?, read: (JSONObject) -> T): VoipResult<T, OutgoingVoipCallError> {
        return try {
            if (res?.isApiResponse() == true) {
                VoipResult.Success(read((res as ApiResponse).errorJson ?: JSONObject()))
            } else {
                val code = (res as? BusinessError)?.statusCode ?: -1
                VoipResult.Failure(OutgoingVoipCallError(code, (res as? ApiError)?.message))
            }
        } catch (e: Exception) {
            VoipResult.Failure(OutgoingVoipCallError(-1, e.message))
        }
    }

    private class Body(private val json: JSONObject) : JsonSource {
        override fun toJson(): JSONObject = json
    }

    /** Kept from shrinking and renaming because the service is created from its class object. */
    @Keep
    interface VoipService {
        suspend fun send(params: ApiRequestConfig): NetworkResult?
    }
}
