package ir.welvotra.android.core.profile.service

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import api.request.ApiResult

/**
 * The profile service, built by the app's ServiceFactory (as ScoreRemoteSource is): one call that
 * sends the configured request (the opcode says which profile call) and answers its response.
 */
@Keep
interface ProfileRemoteSource {

    suspend fun get(apiNetworkRequestParams: ApiRequestConfig): ApiResult
}
