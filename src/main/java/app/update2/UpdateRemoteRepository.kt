/*
 * Sends the update request and reports its progress through one LiveData. requestUpdate registers
 * an UpdateToken request whose body is built by sendBody. The request's listeners post loading,
 * then success or error, and dispose clears the stored event.
 */
package app.update2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.request.ApiFactory
import api.request.RequestType
import app.registration3.Disposable
import api.request.ApiError
import api.request.ApiResponse
import app.json.wrapJson
import app.lifecycle3.OneShotEvent
import app.lifecycle3.Resource2
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.registration.update.data.entity.UpdateBody
import ir.welvotra.android.registration.update.data.entity.UpdateResponse
import org.json.JSONObject

/**
 * Network data source that sends the update request and publishes its state through [updateLiveData].
 */
class UpdateRemoteRepository(private val apiFactory: ApiFactory) : UpdateRepository2 {

    /**
     * The value is nullable so that dispose can clear the last event.
     */
    private val updateResult = MutableLiveData<OneShotEvent<Resource2<UpdateResponse>>?>()

    override fun getUpdateLiveData(): LiveData<OneShotEvent<Resource2<UpdateResponse>>?> = updateResult

    override fun requestUpdate(updateBody: UpdateBody): Disposable {
        return apiFactory.request(RequestType.UpdateToken) { sendBody(updateBody, this) }
            .setPreLaunchListener { updateResult.postValue(OneShotEvent(Resource2.loading())) }
            .setResponseListener { response ->
                val res = parseResponse((response as ApiResponse).errorJson!!)
                updateResult.postValue(OneShotEvent(Resource2.success(res)))
            }
            .setErrorListener { updateResult.postValue(OneShotEvent(Resource2.error(it as ApiError))) }
            .create()
    }

    /**
     * Runs as the request's builder lambda, with requestData being the request receiver.
     */
    private fun sendBody(updateBody: UpdateBody, requestData: api.request.RequestData) {
        val json = Json.serializableToJson(updateBody)
        // The serialized body travels in extraJson, wrapped by wrapJson.
        requestData.extraJson = JSONObject(json).wrapJson()
    }

    private fun parseResponse(jsonObject: JSONObject): UpdateResponse {
        // The JSONObject is turned back into a string so that Json can map it to UpdateResponse.
        return Json.fromJsonString(jsonObject.toString(), UpdateResponse::class.java) as UpdateResponse
    }

    override fun dispose() {
        // setValue, unlike postValue, has to be called on the main thread.
        updateResult.value = null
    }

    /**
     * No request state is saved or restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}
}
