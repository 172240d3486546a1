/*
 * Fetches the package list for a mobile number and turns the network result into an ApiResult. The
 * service is built lazily from the injected ServiceFactory. inquirePackages fills an
 * ApiRequestConfig through applyApiParams and calls getAllProducts. An ApiResponse is parsed into
 * Package3gInquiryResponse. Any other result, or an exception while parsing, becomes a Failure
 * holding a message.
 */
package ir.welvotra.android.galrador.data.remote

import androidx.annotation.Keep
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.buildApiRequest
import app.api.ServiceFactory
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult as NetworkResult
import api.request.RequestType
import api.request.isApiResponse
import app.json.JsonSource
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResponse
import org.json.JSONObject

class GalraDorRemoteDataSourceDefault(doctorNetwork: ServiceFactory) : GalraDorRemoteService {
    /**
     * The service is created on the first read of productsService, so constructing this class does
     * not call the factory.
     */
    private val productsLazy = lazy {
        createProductsService(doctorNetwork)
    }

    private val productsService: GetChargeProducts
        get() = productsLazy.value

    override suspend fun inquirePackages(mobileNumber: String?, tnmName: String?): ApiResult<Package3gInquiryResponse> {
        // The request body is only sent when a number is given
        val params = if (!mobileNumber.isNullOrEmpty()) ChargeRequestParams(mobileNumber, tnmName) else null
        val service = productsService
        val request = buildApiRequest { applyApiParams(params, mobileNumber, tnmName, this) }
        // This call sits outside the try below, so anything it throws reaches the caller instead
        // of becoming a Failure.
        val res = service.getAllProducts(request)
        return try {
            if (res?.isApiResponse() == true) {
                val json = (res as ApiResponse).errorJson?.toString()
                ApiResult.Success(Json.fromJsonString(json, Package3gInquiryResponse::class.java) as Package3gInquiryResponse)
            } else {
                // A null result or one that is not an ApiError yields Failure(null), because the
                // safe cast gives null.
                val failing = (res as? ApiError)
                ApiResult.Failure(failing?.message)
            }
        } catch (ex: Exception) {
            // Catches anything thrown while parsing or casting the JSON and keeps only the
            // exception message.
            ApiResult.Failure(ex.message)
        }
    }

    @Keep
    interface GetChargeProducts {
        suspend fun getAllProducts(params: ApiRequestConfig): NetworkResult?
    }

    // Params mapping for ApiRequestConfig builder
    private class ChargeRequestParams(
        private val tnm: String?,
        private val top: String?
    ) : JsonSource {
        override fun toJson(): JSONObject {
            val obj = JSONObject()
            obj.put("tnm", tnm)
            obj.put("top", top)
            return obj
        }
    }

    private fun applyApiParams(
        params: ChargeRequestParams?,
        mobileNumber: String?,
        tnmName: String?,
        builder: ApiRequestConfigBuilder
    ) {
        builder.opcode = RequestType.GetGalraDorProducts
        builder.requestBody = params
        // Null inputs become empty strings, so with no number and no tnmName the tags are two
        // empty strings.
        builder.tags = arrayOf(mobileNumber.orEmpty(), tnmName.orEmpty())
    }

    companion object {
        private fun createProductsService(doctorNetwork: ServiceFactory): GetChargeProducts {
            return doctorNetwork.create(GetChargeProducts::class.java)
        }
    }
}
