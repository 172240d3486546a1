package com.cyvirel.app.mvp.flight

import android.content.Context
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightSearchRequest
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightSearchResponse
import errors.ErrorInfo
import io.reactivex.Single
import ir.welvotra.android.core.legacy.network.ApiResponse
import ir.welvotra.android.core.legacy.network.NetworkCallback
import ir.welvotra.android.core.legacy.network.NetworkManager
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.core.legacy.network.RequestObject

/**
 * The international flights of one search for the older results page (the app component's
 * flightRepositoryProvider gives it): the request service's international search
 * (GET_INTER_FLIGHT_INFO, as the international search page InterSearchFragment asks it) as an Rx Single.
 */
class InterFlightRepository(private val networkManager: NetworkManager) {

    fun searchProposals(context: Context, request: InterFlightSearchRequest): Single<InterFlightSearchResponse> =
        Single.create { emitter ->
            val requestObject = RequestObject<InterFlightSearchRequest>().apply {
                setOpCode(OpCode.GET_INTER_FLIGHT_INFO.getCode())
                setExtraData(request)
            }
            val call = networkManager.createCall(context, requestObject)
            call.setCallback(object : NetworkCallback(context) {
                override fun onSuccess(apiResponse: ApiResponse?) {}

                override fun onResponse(displayMessage: String?, response: ApiResponse) {
                    val answer = response.parseBody(InterFlightSearchResponse::class.java)
                    if (answer != null) emitter.onSuccess(answer) else emitter.tryOnError(IllegalStateException(displayMessage ?: ""))
                }

                override fun onFailure(errorMessage: String?, displayMessage: String?, response: ApiResponse?, errorInfo: ErrorInfo?) {
                    emitter.tryOnError(IllegalStateException(errorMessage ?: displayMessage ?: ""))
                }

                override fun keepAlive(): Boolean = true
            })
            call.execute()
        }
}
