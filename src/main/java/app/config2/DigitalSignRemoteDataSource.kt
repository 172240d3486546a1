package app.config2

import analytics.SignatureJsonParsers
import api.request.ApiError
import api.request.ApiResult
import api.request.RequestType
import api.request.ResponseTypes
import app.api.ApiRequestConfigBuilder
import app.api.RequestDsl
import app.data.items.ItemRepository
import app.json.JsonSource
import app.service.Service2
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.albedor.data.entities.v2.InvoicePageContentDto
import ir.welvotra.android.albedor.data.entities.v2.PaymentStatusResponseDto
import ir.welvotra.android.albedor.data.repository.v2.DigitalSignRemoteService
import org.json.JSONObject
import sync2.SyncRequests

/**
 * Enrollment verification and payment status go through the remote service. Invoice page content
 * is fetched through the item repository.
 */
class DigitalSignRemoteDataSource(private val syncService: ItemRepository, private val remoteService: DigitalSignRemoteService) : RemoteConfigSource {

  override suspend fun fetchConfig(serverBackData: String?, nationalCode: String?, deviceUdid: String?): ApiResult<Unit> {
    val requestConfig = RequestDsl.buildApiRequest {
      buildEnrollmentParams(nationalCode, deviceUdid, serverBackData, it)
    }
    val response = remoteService.verifyEnrollment(requestConfig)
    return try {
      // A response that is not an API response becomes a failure. It carries the ApiError message,
      // or null when the response is some other type.
      if (ResponseTypes.isApiResponse(response)) {
        ApiResult.Success(Unit)
      } else {
        val apiError = response as? ApiError
        ApiResult.Failure(apiError?.message)
      }
    } catch (ex: Exception) {
      ApiResult.Failure("")
    }
  }

  override suspend fun loadConfig(): ApiResult<PaymentStatusResponseDto?> {
    val requestConfig = RequestDsl.buildApiRequest {
      buildPaymentStatusParams(it)
    }
    val response = remoteService.getPaymentStatus(requestConfig)
    return try {
      if (ResponseTypes.isApiResponse(response)) {
        val paymentResponse = Json.fromJsonString(response.errorJson.toString(), PaymentStatusResponseDto::class.java)
        ApiResult.Success(paymentResponse)
      } else {
        val apiError = response as? ApiError
        ApiResult.Failure(apiError?.message)
      }
    } catch (ex: Exception) {
      ApiResult.Failure("")
    }
  }

  override suspend fun clearConfig(): ApiResult<InvoicePageContentDto> {
    val request = SyncRequests.createRequest(Service2.Default)
    val result = syncService.fetchPage(request)
    return when (result) {
      is ApiResult.Success -> {
        // Successful data that cannot be parsed into invoice page content becomes a failure with
        // no message.
        when (val invoicePageContent = SignatureJsonParsers.toInvoicePageContent(result.value!!.data)) {
          null -> ApiResult.Failure(null)
          else -> ApiResult.Success(invoicePageContent)
        }
      }

      is ApiResult.Failure -> {
        ApiResult.Failure(result.value!!.message)
      }
    }
  }

  companion object {
    private fun buildPaymentStatusParams(builder: ApiRequestConfigBuilder) {
      builder.opcode = RequestType.DigitalSignatureV2PaymentStatus
    }

    private fun buildEnrollmentParams(nationalCode: String?, deviceUdid: String?, serverBackData: String?, builder: ApiRequestConfigBuilder) {
      builder.opcode = RequestType.DigitalSignatureV2VerifyEnrollment
      builder.setData(EnrollmentRequestBody(nationalCode, deviceUdid, serverBackData))
    }
  }

  /**
   * This is the request body for enrollment verification. In org.json, putting a null value
   * removes the key, so null fields are left out of the JSON.
   */
  class EnrollmentRequestBody(
      private val nationalCode: String?,
      private val deviceUdid: String?,
      private val serverBackData: String?
  ) : JsonSource {
    override fun toJson(): JSONObject {
      return JSONObject().apply {
        put("national_code", nationalCode)
        put("device_udid", deviceUdid)
        put("server_back_data", serverBackData)
      }
    }
  }

}
