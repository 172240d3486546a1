/*
 * Calls the digital-signature backend for three operations and turns each response into an
 * ApiResult. Enrollment verification and payment status go through the remote service, with
 * requests built by the private companion helpers. The invoice page is fetched through the item
 * repository and converted to page content.
 */
package app.config2

import analytics.toInvoicePageContent
import api.request.ApiError
import app.lifecycle2.ApiResult
import api.request.RequestType
import api.request.isApiResponse
import api.request.ApiResponse
import app.api.ApiRequestConfigBuilder
import app.api.buildApiRequest
import app.service.SyncDataResult
import app.data.items.ItemRepository
import app.json.JsonSource
import app.service.Service2
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.albedor.data.entities.v2.InvoicePageContentDto
import ir.welvotra.android.albedor.data.entities.v2.PaymentStatusResponseDto
import ir.welvotra.android.albedor.data.repository.v2.DigitalSignRemoteService
import org.json.JSONObject
import sync2.SyncRequests

internal class DigitalSignRemoteDataSource(private val syncService: ItemRepository, private val remoteService: DigitalSignRemoteService) : RemoteConfigSource {

  /**
   * Arguments are passed to buildEnrollmentParams by name, so its different parameter order does
   * not swap values. Only the response conversion is inside the try. An exception there gives a
   * Failure with an empty message, and a response that is not an ApiError gives a null message.
   */
  override suspend fun fetchConfig(serverBackData: String?, nationalCode: String?, deviceUdid: String?): ApiResult<Unit> {
    val requestConfig = buildApiRequest {
      buildEnrollmentParams(nationalCode, deviceUdid, serverBackData, this)
    }
    val response = remoteService.verifyEnrollment(requestConfig)
    return try {
      if (response.isApiResponse()) {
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
    val requestConfig = buildApiRequest {
      buildPaymentStatusParams(this)
    }
    val response = remoteService.getPaymentStatus(requestConfig)
    return try {
      if (response.isApiResponse()) {
        // The payment status DTO is parsed from the response's errorJson field after it is turned
        // into a string. The cast allows null, which is returned as Success(null).
        val paymentResponse = Json.fromJsonString((response as ApiResponse).errorJson.toString(), PaymentStatusResponseDto::class.java) as PaymentStatusResponseDto?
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
    val request = SyncRequests.createRequest(Service2.DigitalSignatureInvoice)
    // The result is expected to be an ApiResult whose Success holds a SyncDataResult and whose
    // Failure holds an ApiError. Any other payload throws ClassCastException.
    val result = syncService.fetchPage(request) as ApiResult<*>
    return when (result) {
      is ApiResult.Success<*> -> {
        when (val invoicePageContent = (result.value as SyncDataResult).data.toInvoicePageContent()) {
          // Page data that cannot be converted to invoice content gives a Failure with a null
          // message.
          null -> ApiResult.Failure(null)
          else -> ApiResult.Success(invoicePageContent)
        }
      }

      is ApiResult.Failure<*> -> {
        ApiResult.Failure((result.value as ApiError).message)
      }
    }
  }

  companion object {
    private fun buildPaymentStatusParams(builder: ApiRequestConfigBuilder) {
      builder.opcode = RequestType.DigitalSignatureV2PaymentStatus
    }

    private fun buildEnrollmentParams(nationalCode: String?, deviceUdid: String?, serverBackData: String?, builder: ApiRequestConfigBuilder) {
      builder.opcode = RequestType.DigitalSignatureV2VerifyEnrollment
      builder.requestBody = EnrollmentRequestBody(nationalCode, deviceUdid, serverBackData)
    }
  }

  /**
   * Serializes to a JSON object with national_code, device_udid and server_back_data keys.
   * org.json's put drops a key whose value is null.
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
