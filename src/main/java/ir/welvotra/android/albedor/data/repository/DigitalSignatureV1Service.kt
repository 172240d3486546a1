/*
 * Declares one suspend call for the version 1 digital signature request, returning an ApiResult.
 */
package ir.welvotra.android.albedor.data.repository

import androidx.annotation.Keep
import api.request.ApiResult
import app.api.ApiRequestConfig

@Keep
interface DigitalSignatureV1Service {

    suspend fun digitalSignatureV1(
        params: ApiRequestConfig
    ): ApiResult
}
