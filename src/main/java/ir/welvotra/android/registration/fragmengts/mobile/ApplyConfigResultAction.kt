/*
 * Routes a config request's outcome into the view model, applying a successful value as the config
 * or handing a failure to config-error handling.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import api.request.ApiError
import app.lifecycle2.ApiResult
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfig

class ApplyConfigResultAction(
    private val result: ApiResult<*>,
    private val viewModel: RegistrationViewModel
) {
    suspend fun run() {
        when (result) {
            is ApiResult.Success<*> -> {
                // The cast throws ClassCastException if a success carries anything other than a
                // RegistrationConfig.
                RegistrationViewModel.applyConfigStatic(viewModel, result.value as RegistrationConfig)
            }
            is ApiResult.Failure<*> -> {
                RegistrationViewModel.handleGetConfigErrorStatic(viewModel, result.value as ApiError)
            }
        }
    }
}
