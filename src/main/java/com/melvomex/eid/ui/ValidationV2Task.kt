/*
 * Sends the validation request, publishes the response, and saves the Shahkar token and the
 * request's udId through the view model. When the response carries an access token, the access and
 * refresh tokens go to Hawk under the key ShahkarValidationTask also writes.
 */
package com.melvomex.eid.ui

import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError
import com.melvomex.eid.model.ValidationRequest
import com.melvomex.eid.model.ValidationResponse
import com.orhanobut.hawk.Hawk

class ValidationV2Task(
    private val viewModel: EidViewModel,
    private val request: ValidationRequest
) {

    suspend fun run() {

        try {

            val res = viewModel.apiService.validationV2(request)

            viewModel.validationLiveData.value = Resource.Success(res)
            // Success is already set at this point, so a null shahkarToken throws here and the
            // catch then posts an Error over it.
            viewModel.saveShahkarToken(res.shahkarToken!!)
            viewModel.saveUdId(request.udId)

            if (res.accessToken != null) {

                // An access token paired with a null refresh token throws and ends as an Error.
                Hawk.put(
                    "gss_eid_token",
                    ValidationResponse(
                        accessToken = res.accessToken!!,
                        refreshToken = res.refreshToken!!
                    )
                )

            }

        } catch (ex: Exception) {
            ex.printStackTrace()

            val errModel = ex.parsError()
            viewModel.validationLiveData.postValue(
                Resource.Error(
                    errModel?.message
                )
            )
        }
    }
}
