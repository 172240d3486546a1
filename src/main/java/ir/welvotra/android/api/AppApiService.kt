/*
 * Declares API entry points. Each config type has a suspending async variant that returns a
 * nullable ApiResult and a call variant that returns a HandleFactory.
 */
package ir.welvotra.android.api

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import app.api.ExtendedApiRequestConfig
import app.api.HandleFactory
import api.request.ApiResult

@Keep
interface AppApiService {

    suspend fun async(params: ApiRequestConfig): ApiResult?

    fun call(params: ApiRequestConfig): HandleFactory

    suspend fun async(params: ExtendedApiRequestConfig): ApiResult?

    fun call(params: ExtendedApiRequestConfig): HandleFactory

}
