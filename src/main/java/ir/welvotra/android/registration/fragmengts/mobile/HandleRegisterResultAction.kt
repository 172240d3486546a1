/*
 * Applies a registration outcome to the view model in the same steps as
 * HandleActivationResultAction: a success goes to register-response handling, a failure switches
 * loading off and then goes to register-error handling.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import api.request.ApiError
import app.lifecycle2.ApiResult
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse

class HandleRegisterResultAction(
    private val result: ApiResult<*>,
    private val viewModel: RegistrationViewModel
) {
    fun run() {
        when (result) {
            is ApiResult.Success<*> -> {
                RegistrationViewModel.handleRegisterResponseStatic(viewModel, result.value as RegisterResponse)
            }
            is ApiResult.Failure<*> -> {
                // Switching loading off here keeps it from staying on after a failed request.
                RegistrationViewModel.setLoadingStatic(viewModel, false)
                RegistrationViewModel.handleRegisterErrorStatic(viewModel, result.value as ApiError)
            }
        }
    }
}
