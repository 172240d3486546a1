/*
 * Asks the server to send a one-time code and publishes Success with no payload, or Error with the
 * parsed message, on sendOtpState. The success path sets value directly, which LiveData requires
 * on the main thread.
 */
package com.melvomex.eid.ui

import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError
import com.melvomex.eid.model.SendOtpRequest

class SendOtpTask(
    private val viewModel: EidViewModel,
    private val request: SendOtpRequest
) {

    suspend fun run() {

        try {

            viewModel.apiService.sendOtp(request)

            viewModel.sendOtpState.value = Resource.Success(Unit)

        } catch (ex: Exception) {
            ex.printStackTrace()

            val errModel = ex.parsError()

            viewModel.sendOtpState.postValue(
                Resource.Error(
                    errModel?.message
                )
            )
        }
    }
}
