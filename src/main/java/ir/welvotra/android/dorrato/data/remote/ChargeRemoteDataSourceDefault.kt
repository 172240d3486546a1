/*
 * Fetches charge product lists and auto-charge button info from a remote service and wraps each
 * outcome in ApiResult. The two request-making methods build a config through apiParams, set an
 * opcode in a companion helper and attach an optional JSON body from a private JsonSource class.
 * The service is created from the injected ServiceFactory on first use of productsApi. Replies
 * passing isApiResponse are parsed with Json into the pack type; any other reply, or a throw while
 * parsing, becomes a Failure whose message may be null.
 */
package ir.welvotra.android.dorrato.data.remote

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfoPack
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProductPack
import app.json.JsonSource
import org.json.JSONObject
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import api.request.ApiResult as NetworkResult
import api.request.isApiResponse
import app.lifecycle2.ApiResult

class ChargeRemoteDataSourceDefault(doctorNetwork: ServiceFactory) : ChargeRemoteDataSource {

    /**
     * lazy uses its default synchronized mode, so the service is built once even if several
     * threads touch productsApi first.
     */
    private val products = lazy { createProductsApi(doctorNetwork) }

    override suspend fun fetchDefaultChargeProducts(): ApiResult<DorraToOperatorProductPack> {
        // A null number leads to a request with no body, the same as an empty number.
        return fetchChargeProducts(null, null)
    }

    override suspend fun fetchAutoChargeButtonInfo(mobileNumber: String?): ApiResult<AutoChargeButtonInfoPack> {
        val httpResponse = productsApi.getAutoChargeButtonInfo(
            apiParams {
                // A null or empty number sends no body at all; otherwise the body is a single
                // mobile field.
                configureAutoChargeRequest(if (mobileNumber.isNullOrEmpty()) null else MobileNumberParams(mobileNumber), this)
            }
        )

        return try {
            if (httpResponse.isApiResponse()) {
                val deserialized = Json.fromJsonString((httpResponse as ApiResponse).errorJson?.toString(), AutoChargeButtonInfoPack::class.java) as AutoChargeButtonInfoPack
                ApiResult.Success(deserialized)
            } else {
                // The as? cast yields null for a reply that is not an ApiError, giving
                // Failure(null).
                val error = httpResponse as? ApiError
                ApiResult.Failure(error?.message)
            }
        } catch (e: Exception) {
            // Reached when the forced cast or the parsing throws; the exception message becomes
            // the failure text.
            ApiResult.Failure(e.message)
        }
    }

    override suspend fun fetchChargeProducts(mobileNumber: String?, operator: String?): ApiResult<DorraToOperatorProductPack> {
        val httpResponse = productsApi.getChargeProducts(
            apiParams {
                // The operator only travels with a non-empty number: ("", "X") sends no body,
                // while ("0912", null) sends a body with mobileNumber alone.
                configureChargeProductsRequest(if (mobileNumber.isNullOrEmpty()) null else MobileOperatorParams(mobileNumber, operator), this)
            }
        )

        return try {
            if (httpResponse.isApiResponse()) {
                val deserialized = Json.fromJsonString((httpResponse as ApiResponse).errorJson?.toString(), DorraToOperatorProductPack::class.java) as DorraToOperatorProductPack
                ApiResult.Success(deserialized)
            } else {
                val error = httpResponse as? ApiError
                ApiResult.Failure(error?.message)
            }
        } catch (e: Exception) {
            ApiResult.Failure(e.message)
        }
    }

    /**
     * Reading this property triggers service creation on first access.
     */
    val productsApi: GetChargeProducts
        get() = products.value

    @Keep
    interface GetChargeProducts {

        suspend fun getChargeProducts(params: ApiRequestConfig): NetworkResult

        suspend fun getAutoChargeButtonInfo(params: ApiRequestConfig): NetworkResult
    }

    private class MobileOperatorParams(
        private val mobileNumber: String,
        private val operator: String?
    ) : JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("mobileNumber", mobileNumber)
                // org.json's put removes the key when the value is null, so a null operator is
                // left out of the body.
                put("operator", operator)
            }
        }
    }

    private class MobileNumberParams(private val mobileNumber: String) : JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                // Uses the key mobile, unlike the mobileNumber key in the products request body.
                put("mobile", mobileNumber)
            }
        }
    }

    companion object {

        private fun createProductsApi(serviceFactory: ServiceFactory): GetChargeProducts {
            return serviceFactory.create(GetChargeProducts::class.java)
        }

        private fun configureChargeProductsRequest(params: JsonSource?, builder: ApiRequestConfigBuilder) {
            builder.apply {
                opcode = RequestType.GetDorraToProducts
                requestBody = params
            }
        }

        private fun configureAutoChargeRequest(params: JsonSource?, builder: ApiRequestConfigBuilder) {
            builder.apply {
                opcode = RequestType.GetAutoChargeButtonInfo
                requestBody = params
            }
        }
    }
}
