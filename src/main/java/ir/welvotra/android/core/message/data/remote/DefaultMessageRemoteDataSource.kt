/*
 * Implements KeyValueSource over the network. loadValue builds a request with the key as the sid
 * query parameter and posts it through a lazily created service. On success it parses the
 * response's extra JSON into a MessageInquiryDto and returns its value. Otherwise it returns the
 * response as a Failure.
 */
package ir.welvotra.android.core.message.data.remote

import androidx.annotation.Keep
import app.api.JsonConverters
import app.api.LightweightRequestConfig
import app.api.LightweightRequestConfigBuilder
import app.api.PostRequest
import app.api.buildLightweightRequest
import app.api.ServiceFactory
import app.error.ErrorResult as LightweightCallError
import app.error.LightweightResponse
import app.error.LightweightResponse2
import app.error.isSuccessResponse
import app.error.UnknownError
import app.lifecycle2.ApiResult
import app.storage.KeyValueSource
import ir.welvotra.android.core.message.data.remote.dto.MessageInquiryDto

class DefaultMessageRemoteDataSource(
    doctorNetwork: ServiceFactory
) : KeyValueSource {

    @JvmField
    val serviceLazy : Lazy<MessageRemoteDataSourceService>

    init {
        // The service is built on the first getService call, and the default synchronized lazy
        // creates it only once.
        serviceLazy = lazy { createService(doctorNetwork) }
    }

    override suspend fun loadValue(key: String): ApiResult<String> {

        val params = buildLightweightRequest {
            configureInquiry(key, this)
        }

        val lightResult = getService().inquiry(params)

        // A non-success response is passed through as the Failure's error, which assumes it is an
        // ErrorResult.
        return if (lightResult.isSuccessResponse()) {

            val dto = JsonConverters.fromJsonKClass(
                (lightResult as LightweightResponse).jsonExtraData,
                MessageInquiryDto::class
            )?.value

            // A null parse result or a null value both end here as UnknownError with no cause.
            if (dto != null){
                ApiResult.Success(dto)
            }else{
                ApiResult.Failure(UnknownError(null))
            }

        }else{
            ApiResult.Failure(lightResult as LightweightCallError)
        }
    }

    fun createService(serviceFactory: ServiceFactory) : MessageRemoteDataSourceService {
        return serviceFactory.create(MessageRemoteDataSourceService::class.java)
    }

    /**
     * Runs inside the buildLightweightRequest lambda on its builder. It sets status code 40 and
     * makes sid the only query parameter.
     */
    fun configureInquiry(key: String, paramsBuilder: LightweightRequestConfigBuilder){

        paramsBuilder.statusCode = 40
        paramsBuilder.queryParams = listOf( "sid" to key )
    }

    fun getService() : MessageRemoteDataSourceService {
        return serviceLazy.value
    }

    @Keep
    interface MessageRemoteDataSourceService {

        @PostRequest
        suspend fun inquiry(requestParams : LightweightRequestConfig) : LightweightResponse2
    }
}
