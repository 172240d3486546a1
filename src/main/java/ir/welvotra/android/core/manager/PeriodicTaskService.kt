/*
 * Contract for a suspending call that sends the device identifier with the given request config.
 */
package ir.welvotra.android.core.manager

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import api.request.ApiResult

@Keep
interface PeriodicTaskService {

    suspend fun updateDeviceIdentifier(apiNetworkRequestParams: ApiRequestConfig): ApiResult
}
