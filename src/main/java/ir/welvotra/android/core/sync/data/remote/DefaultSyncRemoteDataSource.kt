/*
 * Fetches sync data from the network for a sync request and a date, and maps the raw response to
 * an ApiResult. The service is created once, lazily, from the injected factory. Each fetch builds
 * a GetSyncData request config, calls the service, and maps the response type to Success or
 * Failure.
 */
package ir.welvotra.android.core.sync.data.remote

import androidx.annotation.Keep
import app.lifecycle2.ApiResult
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.ServiceFactory
import app.api.buildApiRequest
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult as NetworkResponse
import api.request.RequestType
import api.request.isApiResponse
import app.service.SyncDataRequest
import sync2.formatRequestVersion

internal class DefaultSyncRemoteDataSource(
    doctorNetwork: ServiceFactory
) : RemoteSyncDataSource {

    /**
     * Built on the first fetchData call, so constructing the data source does no factory work.
     */
    private val service by lazy { createService(doctorNetwork) }

    override suspend fun fetchData(
        syncType: SyncDataRequest, utDate: String
    ): ApiResult<Array<String>> {
        val apiParams = buildApiRequest { configureParams(syncType, utDate) }
        val result = service.get(apiParams)
        // Only an ApiResponse with non-null errorDetails becomes Success, carrying that string
        // array. Any other ApiResponse becomes Failure, and any other result becomes Failure with
        // the ApiError message when the result is one.
        return when {
            result.isApiResponse() -> {
                val errors = (result as ApiResponse).errorDetails
                if (errors != null) ApiResult.Success(errors)
                else ApiResult.Failure("")
            }
            else -> ApiResult.Failure((result as? ApiError)?.message.orEmpty())
        }
    }

    companion object {
        private fun createService(factory: ServiceFactory): SyncRemoteDataSourceService {
            return factory.create(SyncRemoteDataSourceService::class.java)
        }

        private fun ApiRequestConfigBuilder.configureParams(
            syncType: SyncDataRequest, utDate: String
        ) {
            opcode = RequestType.GetSyncData
            // The tags go in this order: the formatted request version, the date passed in, then
            // two fixed values.
            tags = arrayOf(syncType.formatRequestVersion, utDate, "0", "9")
        }
    }

    @Keep
    interface SyncRemoteDataSourceService {
        suspend fun get(params: ApiRequestConfig): NetworkResponse
    }
}
