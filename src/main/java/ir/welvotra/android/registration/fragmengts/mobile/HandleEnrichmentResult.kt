/*
 * Routes an enrichment request's outcome into the view model, handing a success over as an
 * Enrichment and a failure as an ApiError.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import api.request.ApiError
import app.lifecycle2.ApiResult
import ir.welvotra.android.registration.data.entity.respons.Enrichment

class HandleEnrichmentResult(
    private val result: ApiResult<*>,
    private val viewModel: RegistrationViewModel
) {
    fun run() {
        // Either cast throws ClassCastException if the result carries an unexpected type.
        when (result) {
            is ApiResult.Success<*> -> {
                RegistrationViewModel.handleEnrichmentStatic(viewModel, result.value as Enrichment)
            }
            is ApiResult.Failure<*> -> {
                RegistrationViewModel.handleEnrichmentErrorStatic(viewModel, result.value as ApiError)
            }
        }
    }
}
