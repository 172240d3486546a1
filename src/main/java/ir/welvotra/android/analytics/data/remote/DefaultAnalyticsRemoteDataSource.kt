/*
 * Supplies analytics data over two separate remote paths. fetchProxy sends a dynamic-proxy request
 * through the item repository and parses the returned page data. updateEncryptedMobile builds an
 * API request with an opcode and a JSON body and sends it through a service interface made lazily
 * from the factory. The two calls share no state, so they can run in any order.
 */
package ir.welvotra.android.analytics.data.remote

import analytics2.remote.AnalyticsRemoteDataSource
import androidx.annotation.Keep
import api.request.ApiResponse
import api.request.ApiResult
import api.request.RequestType
import api.request.isSuccess
import ir.welvotra.android.analytics.data.remote.dto.DynamicProxyDto
import ir.welvotra.android.analytics.data.remote.dto.UpdateEncryptedMobileDto
import app.service.Service2
import app.service.SyncDataResult
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.buildApiRequest
import app.api.ServiceFactory
import org.json.JSONObject
import app.lifecycle2.ApiResult as Result
import app.lifecycle2.ApiResult.Failure
import app.lifecycle2.ApiResult.Success
import app.json.JsonSource
import sync2.SyncRequests
import app.data.items.ItemRepository

class DefaultAnalyticsRemoteDataSource(
    doctorNetwork: ServiceFactory,
    private val syncService: ItemRepository
) : AnalyticsRemoteDataSource {
    /**
     * Created on first access, so the factory is asked for the service only when
     * updateEncryptedMobile first runs; later calls reuse the same instance.
     */
    private val service: AnalyticsRemoteDataSourceService by lazy {
        createService(doctorNetwork)
    }

    override suspend fun fetchProxy(): DynamicProxyDto? {
        val request = SyncRequests.createRequest(Service2.DynamicProxy)
        // Any Failure yields null. A Success is expected to hold a SyncDataResult whose data
        // string goes to DynamicProxyDto.parse, which can also return null for missing or
        // malformed JSON.
        return when (val result = syncService.fetchPage(request) as Result<*>) {
            is Success<*> -> DynamicProxyDto.parse((result.value as SyncDataResult).data)
            is Failure<*> -> null
        }
    }

    override suspend fun updateEncryptedMobile(encryptedMobile: String): Result<UpdateEncryptedMobileDto?> {
        val apiRequest =
            buildApiRequest {
                // The builder lambda's receiver is passed in so that configureParams can set the
                // opcode and the body on it.
                configureParams(encryptedMobile, this)
            }

        val result = service.getOrUpdate(apiRequest)
        // On success the DTO is read from the response's errorJson object; any other outcome
        // becomes Failure(Unit), dropping the error detail.
        return if (result.isSuccess()) {
            Success(UpdateEncryptedMobileDto.parse((result as ApiResponse).errorJson))
        } else {
            Failure(Unit)
        }
    }

    @Keep
    interface AnalyticsRemoteDataSourceService {

        suspend fun getOrUpdate(apiNetworkRequestParams: ApiRequestConfig): ApiResult

    }

    companion object {
        private fun createService(
            doctorNetwork:  ServiceFactory
        ): AnalyticsRemoteDataSourceService {
            return doctorNetwork.create(AnalyticsRemoteDataSourceService::class.java )
        }

        private fun configureParams(encryptedMobile: String, paramsDsl: ApiRequestConfigBuilder) {
            paramsDsl.opcode = RequestType.GetOrUpdateEncryptedMobile
            paramsDsl.requestBody = EncryptedMobileBody(encryptedMobile)
        }
    }

    class EncryptedMobileBody(private val encryptedMobile: String) : JsonSource {
        override fun toJson(): JSONObject {
            // The request body is a single-key object, {"enc_mobile": <value>}.
            return JSONObject().put("enc_mobile", encryptedMobile)
        }
    }

}
