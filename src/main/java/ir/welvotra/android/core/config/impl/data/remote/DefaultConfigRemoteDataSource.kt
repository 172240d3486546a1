/*
 * Implements AppearanceRepository on top of a service that is created from the ServiceFactory on
 * first use. Each operation uses buildApiRequest with a companion helper that sets the opcode and,
 * where needed, tags or a JSON body, and then calls the service. A result that passes
 * isApiResponse is parsed from its errorJson into a DTO and returned as Success. If parsing gives
 * null, the method returns Failure with an empty message. Any other result becomes Failure with
 * the ApiError message, or with null when the result is not an ApiError.
 */
package ir.welvotra.android.core.config.impl.data.remote

import androidx.annotation.Keep
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult
import api.request.RequestType
import api.request.isApiResponse
import ir.welvotra.android.core.config.domain.model.Appearance
import ir.welvotra.android.core.config.impl.data.remote.dto.AppearanceDto
import ir.welvotra.android.core.config.impl.data.remote.dto.ConfigDto
import app.json.JsonSource
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.buildApiRequest
import app.api.ServiceFactory
import org.json.JSONArray
import org.json.JSONObject
import app.appearance.AppearanceRepository
import app.lifecycle2.ApiResult as DataResult

class DefaultConfigRemoteDataSource(doctorNetwork: ServiceFactory) : AppearanceRepository {

    /**
     * Creating the service waits until the first request, so the constructor does no service
     * setup.
     */
    private val serviceLazy = lazy { createService(doctorNetwork) }

    private val service: ConfigRemoteDataSourceService
        get() {
            return serviceLazy.value
        }

    /**
     * The request carries no appearance data; the passed appearance only goes to
     * AppearanceDto.fromJson together with the response JSON.
     */
    override suspend fun updateAppearance2(appearance: Appearance): DataResult<*> {
        val requestConfig = buildApiRequest { buildGetAppearanceParams(this) }
        val result = service.getAppearance(requestConfig)

        if (result.isApiResponse()) {
            val response = result as ApiResponse
            val dto = AppearanceDto.fromJson(response.errorJson, appearance)

            return if (dto != null) {
                DataResult.Success(dto)
            } else {
                DataResult.Failure("")
            }
        } else {
            val failure = result as? ApiError

            return DataResult.Failure(failure?.message)
        }
    }

    /**
     * The service's ApiResult is dropped, so the method returns Unit whatever the outcome.
     */
    override suspend fun saveAppearance(appearance: Appearance) {
        val requestConfig = buildApiRequest {
            buildUpdateAppearanceParams(
                appearance,
                this
            )
        }

        service.updateAppearance(requestConfig)
    }

    /**
     * index is sent as the only request tag, e.g. 3 becomes tags ["3"], and the reply is parsed
     * with ConfigDto.fromJson.
     */
    override suspend fun fetchCount(index: Int): DataResult<*> {
        val requestConfig = buildApiRequest {
            buildConfigParams(index, this)
        }
        val result = service.config(requestConfig)

        if (result.isApiResponse()) {
            val response = result as ApiResponse
            val dto = ConfigDto.fromJson(response.errorJson)

            return if (dto != null) {
                DataResult.Success(dto)
            } else {
                DataResult.Failure("")
            }
        } else {
            val failure = result as? ApiError

            return DataResult.Failure(failure?.message)
        }
    }

    @Keep
    interface ConfigRemoteDataSourceService {

        suspend fun getAppearance(params: ApiRequestConfig): ApiResult

        suspend fun updateAppearance(params: ApiRequestConfig): ApiResult

        suspend fun config(params: ApiRequestConfig): ApiResult
    }

    /**
     * Turns an Appearance into the update request body; forced is not written, and version and
     * theme are sent through their value properties.
     */
    class AppearanceJson(private val appearance: Appearance) : JsonSource {

        override fun toJson(): JSONObject {
            val json = JSONObject()

            json.put("currentDesign", appearance.version.value)
            json.put("theme", appearance.theme.value)
            json.put("column", appearance.column)
            json.put("isNewDesignBoardingSeen", appearance.boardingSeen)
            // watchedTours is copied in order into a JSON array, and an empty list gives [].
            json.put("watchedTours", JSONArray().apply {
                appearance.watchedTours.forEach {
                    this.put(it)
                }
            })

            return json
        }
    }

    companion object {
        private fun buildGetAppearanceParams(builder: ApiRequestConfigBuilder) {
            builder.opcode = RequestType.GetAppearance
        }

        private fun buildConfigParams(index: Int, builder: ApiRequestConfigBuilder) {
            builder.apply {
                opcode = RequestType.GetAppStartInfo
                tags = arrayOf(index.toString())
            }
        }

        private fun createService(serviceFactory: ServiceFactory): ConfigRemoteDataSourceService {
            return serviceFactory.create(ConfigRemoteDataSourceService::class.java)
        }

        private fun buildUpdateAppearanceParams(
            appearance: Appearance,
            builder: ApiRequestConfigBuilder
        ) {
            builder.apply {
                opcode = RequestType.UpdateAppearance
                requestBody = AppearanceJson(appearance)
            }
        }
    }

}
