/*
 * Turns an activation outcome into view-model updates: a success goes to register-response
 * handling, while a failure first switches loading off and then goes to register-error handling.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import api.request.ApiError
import app.lifecycle2.ApiResult
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse

class HandleActivationResultAction(
    private val result: ApiResult<*>,
    private val viewModel: RegistrationViewModel
) {
    fun run() {
        when (result) {
            is ApiResult.Success<*> -> {
                RegistrationViewModel.handleRegisterResponseStatic(viewModel, result.value as RegisterResponse)
            }
            is ApiResult.Failure<*> -> {
                // Loading is cleared before the error handler runs.
                RegistrationViewModel.setLoadingStatic(viewModel, false)
                RegistrationViewModel.handleRegisterErrorStatic(viewModel, result.value as ApiError)
            }
        }
    }
}
