/*
 * Declares two suspend calls, one verifying enrollment and one fetching payment status, each
 * taking a request config and returning an ApiResult.
 */
package ir.welvotra.android.albedor.data.repository.v2

import androidx.annotation.Keep
import api.request.ApiResult
import app.api.ApiRequestConfig

@Keep
internal interface DigitalSignRemoteService {

    suspend fun verifyEnrollment(
        apiNetworkRequestParams: ApiRequestConfig
    ): ApiResult

    suspend fun getPaymentStatus(
        apiNetworkRequestParams: ApiRequestConfig
    ): ApiResult
}
