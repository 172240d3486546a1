/*
 * Suspending remote fetch that takes an ApiRequestConfig and returns an ApiResult; @Keep spares it
 * from shrinking.
 */
package ir.welvotra.android.core.score.service

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import api.request.ApiResult

@Keep
interface ScoreRemoteSource {

    suspend fun get(apiNetworkRequestParams: ApiRequestConfig): ApiResult
}
