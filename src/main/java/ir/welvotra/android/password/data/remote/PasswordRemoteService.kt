/*
 * Declares suspending remote calls that each take request parameters and return an ApiResult. Only
 * verifyPassword's result is nullable, so callers must handle null there. @Keep stops code
 * shrinking from removing or renaming the interface.
 */
package ir.welvotra.android.password.data.remote

import app.api.ApiRequestConfig as ApiRequestParams
import androidx.annotation.Keep
import api.request.ApiResult

@Keep
interface PasswordRemoteService {
    suspend fun setPassword(params: ApiRequestParams): ApiResult


    suspend fun initAuthenticatedSession(apiNetworkRequestParams: ApiRequestParams): ApiResult

    suspend fun requestAuthenticatedSession(params: ApiRequestParams): ApiResult


    suspend fun verifyPassword(apiNetworkRequestParams: ApiRequestParams): ApiResult?

    suspend fun verifyFactor(apiNetworkRequestParams: ApiRequestParams): ApiResult


    suspend fun forgetPassword(params: ApiRequestParams): ApiResult


    suspend fun requestOTP(params: ApiRequestParams): ApiResult
}
