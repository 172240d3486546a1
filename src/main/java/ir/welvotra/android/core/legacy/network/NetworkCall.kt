package ir.welvotra.android.core.legacy.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult
import api.request.BusinessError
import api.request.legacyRequestType
import app.api.ApiRequestConfig
import app.api.ServiceFactory
import app.api.buildApiRequest
import app.json.JsonSource
import ir.welvotra.android.core.json.Json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import transport.RequestInfo

/**
 * One request of the older screens: execute() sends the request's opcode and extra data off the
 * main thread and hands the answer, as a ResponseObject, to the callback on the main thread.
 */
class NetworkCall(
    private val services: ServiceFactory,
    private val context: Context,
    private val request: RequestObject<*>
) {

    @Keep
    interface Sender {
        suspend fun send(params: ApiRequestConfig): ApiResult?
    }

    private var callback: NetworkCallback? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setCallback(callback: NetworkCallback?) {
        this.callback = callback
    }

    fun execute() {
        val config = buildApiRequest {
            opcode = legacyRequestType(request.rawOpCode())
            requestBody = JsonSource { JSONObject(Json.toJson(request.extraData ?: Any())) }
        }
        scope.launch {
            val result = try {
                services.create(Sender::class.java).send(config)
            } catch (e: Exception) {
                null
            }
            mainHandler.post { deliver(result) }
        }
    }

    private fun deliver(result: ApiResult?) {
        val cb = callback ?: return
        if (!cb.isAlive()) return
        val answer = when (result) {
            is ApiResponse -> result
            is BusinessError -> result.actualResponse
            else -> null
        }
        val response = answer?.let { ResponseObject.parse(context, it.toJson().toString()) }
        if (result is ApiResponse && result.status == 0) {
            cb.onSuccess(response?.message, response)
        } else {
            val text = answer?.description ?: (result as? ApiError)?.message
            cb.onError(text, response?.message, response, RequestInfo(request))
        }
        cb.onFinish(response)
    }

    private fun RequestObject<*>.rawOpCode(): Int =
        JSONObject(toJson()).optInt("op", -1)

    private fun ApiResponse.toJson(): JSONObject = JSONObject().apply {
        put("st", status)
        transactionId?.let { put("tr", it) }
        subCode?.let { put("sc", it) }
        description?.let { put("ds", it) }
        summary?.let { put("sm", it) }
        adMessage?.let { put("ad", it) }
        pollInterval?.let { put("pi", it) }
        errorDetails?.let { put("ed", JSONArray(it.toList())) }
        errorJson?.let { put("ej", it) }
        failureJson?.let { put("fj", it) }
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
