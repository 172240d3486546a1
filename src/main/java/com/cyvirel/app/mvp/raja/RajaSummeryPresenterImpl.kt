package com.cyvirel.app.mvp.raja

import android.app.Activity
import ir.welvotra.android.core.legacy.network.ApiResponse
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import errors.ErrorInfo
import ir.welvotra.android.core.legacy.network.NetworkCallback
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.core.legacy.network.RequestObject

/**
 * Sends the hold's passengers (RajaDataManager.createPassengerSummaryRequest, op 385) and hands the
 * server's summary to the page: it is kept on RajaDataManager (the purchase's prices and server
 * data come from it) and the hold's countdown starts from its reserve duration. A refusal whose
 * data asks for no retry ("drt") gets the plain error, any other the retry error.
 */
class RajaSummeryPresenterImpl : RajaSummeryPresenter() {

    override fun bindActivity(activity: Activity) {
        val manager = RajaDataManager.getInstance()
        if (manager.lockResponse == null) {
            view?.showErrorResource(R.string.ap_tourism_error_time_out)
            return
        }
        val requestObject = RequestObject<SummeryPassengerRequestModel>()
        requestObject.setOpCode(OpCode.TRAIN_SEND_PASSENGER.code)
        requestObject.setExtraData(manager.createPassengerSummaryRequest())
        val call = manager.networkClient.createCall(activity, requestObject)
        call.setCallback(object : NetworkCallback(activity) {
            override fun keepAlive(): Boolean = true

            override fun onFailure(result: String?, displayMessage: String?, response: ApiResponse?, errorInfo: ErrorInfo?) {
                if (!isViewAttached) return
                val error = runCatching {
                    Json.fromJson(response?.response?.errorJson?.toString(), RajaSummeryErrorResponse::class.java)
                }.getOrNull()
                if (error?.disableRetryDialog == true) {
                    view?.showError(displayMessage ?: result)
                } else {
                    view?.showRetryError(displayMessage ?: result)
                }
            }

            override fun onSuccess(response: ApiResponse?) {
            }

            override fun onResponse(message: String?, response: ApiResponse?) {
                val summary = Json.fromJson(response?.response?.errorJson?.toString(), SummeryPassengerResponceModel::class.java)
                manager.passengerSummary = summary
                // Starting the countdown detaches its listener, so the page's is attached again.
                val listener = manager.tickCallback
                manager.stopCountdown()
                manager.startCountdown(summary.reserveDuration)
                manager.setTickCallback(listener)
                if (isViewAttached) {
                    view?.showPassengerSummery(summary)
                }
            }
        })
        call.execute()
    }
}
