/*
 * Validates the user through the userShahkar endpoint with the view model's bearer token. It
 * stores the response in Hawk under the same key ValidationV2Task uses for tokens, saves the
 * request's national code on the stored user, then publishes the response on shahkarLiveData.
 */
package com.melvomex.eid.ui

import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError
import com.melvomex.eid.model.User
import com.melvomex.eid.model.ValidationRequest
import com.orhanobut.hawk.Hawk

class ShahkarValidationTask(
    private val viewModel: EidViewModel,
    private val request: ValidationRequest
) {

    suspend fun run() {

        try {

            val res = viewModel.apiService.userShahkar(
                request,
                "Bearer ${viewModel.token}"
            )

            Hawk.put("gss_eid_token", res)

            val user = User()
            user.load()
            user.nationalId = request.nationalCode
            user.save()

            viewModel.shahkarLiveData.value = Resource.Success(res)

        } catch (ex: Exception) {
            ex.printStackTrace()
            val errModel = ex.parsError()

            viewModel.shahkarLiveData.postValue(
                Resource.Error(
                    errModel?.message
                )
            )
        }
    }
}
