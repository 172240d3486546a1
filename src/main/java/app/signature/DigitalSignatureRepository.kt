/*
 * Wraps the digital signature backend calls and the screen that issues a certificate. Each request
 * method sets an opcode and a JSON body through one of the private apply*Params helpers, then
 * sends it through one lazily created DigitalSignatureV1Service and turns the response into an
 * ApiResult. A successful response is parsed from its errorJson into a typed model, and any parse
 * failure becomes a Failure. loadProfile takes its rules from the item repository's sync instead,
 * and signDocument only starts an activity without returning a result.
 */
package app.signature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.toSignatureRules
import app.api.ApiRequestConfigBuilder
import app.api.JsonConverters
import app.api.buildApiRequest
import app.api.ServiceFactory
import app.base.getStringForLocale
import app.data.items.ItemRepository
import app.inquiry.InquiryResponseError
import app.json.JsonSource
import app.lifecycle2.ApiResult
import app.resources21.StringIds
import app.service.Service2
import app.service.SyncDataResult
import app.signing.KeyCsrResult
import app.signing.Tier
import api.request.ApiError
import api.request.ApiResponse
import api.request.BusinessError
import api.request.RequestType
import api.request.isBusinessError
import api.request.isSuccess
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.albedor.DigitalSignatureActivity
import ir.welvotra.android.albedor.data.entities.CertificateRequestModel
import ir.welvotra.android.albedor.data.entities.CertificateResponseModel
import ir.welvotra.android.albedor.data.entities.CheckUserCanIssueCertificateError
import ir.welvotra.android.albedor.data.entities.CheckUserCanIssueCertificateResponse
import ir.welvotra.android.albedor.data.entities.InquiryCertificateResponse
import ir.welvotra.android.albedor.data.entities.InquiryResponse
import ir.welvotra.android.albedor.data.entities.SignatureRulesResponse
import ir.welvotra.android.albedor.data.model.InquiryUserCertificateResponse
import ir.welvotra.android.albedor.data.model.IssueCertificateRequest
import ir.welvotra.android.albedor.data.repository.DigitalSignatureV1Service
import reflection.ClassResolver
import org.json.JSONObject
import sync2.SyncRequests

/**
 * doctorNetwork is not kept as a field; it is only captured by the lazy initializer below to build
 * the service.
 */
class DigitalSignatureRepository(
    private val context: Context,
    private val appNavigation: ClassResolver,
    private val syncService: ItemRepository,
    doctorNetwork: ServiceFactory
) : AlbeDorService {
    /**
     * The service is built on the first getDigitalSignatureService call and reused by every
     * request method afterwards; Kotlin's default lazy is synchronized, so concurrent first calls
     * create it once.
     */
    private val serviceLazy = lazy { createDigitalSignatureService(doctorNetwork) }

    /**
     * Asks whether the user may issue a certificate of the given tier. On failure the value is a
     * CheckUserCanIssueCertificateError parsed from the business-error extra data, or null for any
     * other error.
     */
    override suspend fun sendRequest(tier: Tier): ApiResult<CheckUserCanIssueCertificateResponse?> {
        val apiRequestConfig = buildApiRequest {
            applyCertificateTypeParams(tier, this)
        }

        val result = getDigitalSignatureService().digitalSignatureV1(apiRequestConfig)
        if (result.isSuccess()) {
            return try {
                // The cast is to a nullable type, so a null parse result is returned as
                // Success(null) rather than a failure.
                ApiResult.Success(Json.fromJsonString((result as ApiResponse).errorJson?.toString(), CheckUserCanIssueCertificateResponse::class.java) as CheckUserCanIssueCertificateResponse?)
            } catch (ex: Exception) {
                // Any exception from parsing or casting collapses into Failure(null), which
                // callers cannot tell apart from a non-business error.
                ApiResult.Failure(null)
            }
        }
        // The cast to BusinessError relies on isBusinessError having confirmed that type.
        val error = if (result.isBusinessError()) {
            JsonConverters.fromJson((result as BusinessError).failureExtraData, CheckUserCanIssueCertificateError::class.java)
        } else {
            null
        }
        return ApiResult.Failure(error)
    }

    override suspend fun submitCertificate(certificateRequest: CertificateRequestModel): ApiResult<CertificateResponseModel?> {
        val apiRequestConfig = buildApiRequest {
            applyCertificateRequestParams(certificateRequest, this)
        }

        val result = getDigitalSignatureService().digitalSignatureV1(apiRequestConfig)
        if (result.isSuccess()) {
            return try {
                ApiResult.Success(Json.fromJsonString((result as ApiResponse).errorJson?.toString(), CertificateResponseModel::class.java) as CertificateResponseModel?)
            } catch (ex: Exception) {
                ApiResult.Failure(null)
            }
        }
        // The safe cast means a result that is not an ApiError fails with a null message.
        return ApiResult.Failure((result as? ApiError)?.message)
    }

    override suspend fun getCertificateStatus(userCertificateId: Int): ApiResult<InquiryCertificateResponse?> {
        val apiRequestConfig = buildApiRequest {
            applyCertificateIdParams(userCertificateId, this)
        }

        val result = getDigitalSignatureService().digitalSignatureV1(apiRequestConfig)
        if (result.isSuccess()) {
            return try {
                ApiResult.Success(Json.fromJsonString((result as ApiResponse).errorJson?.toString(), InquiryCertificateResponse::class.java) as InquiryCertificateResponse?)
            } catch (ex: Exception) {
                ApiResult.Failure(null)
            }
        }
        return ApiResult.Failure((result as? ApiError)?.message)
    }

    /**
     * Unlike the other queries, the rules come from the item repository's sync request for
     * Service2.DigitalSignatureRules, not from the V1 service.
     */
    override suspend fun loadProfile(): ApiResult<SignatureRulesResponse?> {
        val syncRequest = SyncRequests.createRequest(Service2.DigitalSignatureRules)

        return when (val syncResult = syncService.fetchPage(syncRequest) as ApiResult<*>) {
            is ApiResult.Success -> {
                try {
                    // A null from toSignatureRules or a wrong value type both end as
                    // Failure(null).
                    val rules = (syncResult.value as SyncDataResult).data.toSignatureRules()
                    if (rules != null) {
                        ApiResult.Success(rules)
                    } else {
                        ApiResult.Failure(null)
                    }
                } catch (ex: Exception) {
                    ApiResult.Failure(null)
                }
            }
            is ApiResult.Failure<*> -> {
                // The failure value is cast to ApiError without a check, and its message becomes
                // the failure value.
                ApiResult.Failure((syncResult.value as ApiError).message)
            }
        }
    }

    /**
     * Every failure from this method carries an InquiryResponseError, unlike the other methods,
     * whose failure values may be plain messages or null.
     */
    override suspend fun inquiry(accountName: String?, inquiryForSign: Boolean): ApiResult<InquiryResponse?> {
        val apiRequestConfig = buildApiRequest {
            applyInquiryParams(accountName, inquiryForSign, this)
        }

        val result = getDigitalSignatureService().digitalSignatureV1(apiRequestConfig)
        if (result.isSuccess()) {
            return try {
                val inquiryResponse = Json.fromJsonString((result as ApiResponse).errorJson?.toString(), InquiryResponse::class.java) as InquiryResponse?
                ApiResult.Success(inquiryResponse)
            } catch (ex: Exception) {
                // A parse failure yields an InquiryResponseError built with its default arguments.
                ApiResult.Failure(InquiryResponseError())
            }
        }
        val inquiryUserCertificateResponse = if (result.isBusinessError()) {
            JsonConverters.fromJson((result as BusinessError).failureExtraData, InquiryUserCertificateResponse::class.java)
        } else {
            null
        }
        // isAuthorizedToVisit falls back to false when there is no business-error data or the flag
        // is null. For example, a plain ApiError with message "m" gives InquiryResponseError("m",
        // false).
        val inquiryResponseError = InquiryResponseError((result as? ApiError)?.message, inquiryUserCertificateResponse?.isAuthorizedToVisit ?: false)
        return ApiResult.Failure(inquiryResponseError)
    }

    /**
     * Builds the issue request and hands it to another screen. The return class and bundle tell
     * that screen where to come back to, and the method returns as soon as the activity is
     * started.
     */
    override suspend fun signDocument(keyCsrResult: KeyCsrResult, accountNumber: String, amount: Long, iban: String, returnBundle: Bundle?) {
        val request = IssueCertificateRequest(keyCsrResult, accountNumber, iban).apply {
            this.amount = amount
            this.returnClass = DigitalSignatureActivity::class.java
            this.returnBundle = returnBundle
            setName(getStringForLocale(StringIds.digital_signature_digital_signature))
        }
        // navigation key of the screen that handles the issue request
        val intent = Intent(context, appNavigation.resolveClass(-1000)).apply {
            // Needed so startActivity works when the stored context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The request must be written into the intent's extras before startActivity, since the
        // target screen reads it from there.
        request.putIntoIntent(intent)
        context.startActivity(intent)
    }

    /**
     * Each apply*Params helper sets the opcode that selects the backend operation and a JsonSource
     * body; the JSON is produced only when toJson is called.
     */
    private fun applyCertificateTypeParams(tier: Tier, builder: ApiRequestConfigBuilder) = with(builder) {
        opcode = RequestType.DigitalSignatureV1CertCanIssue
        requestBody = CertificateTypeParams(tier)
    }

    private class CertificateTypeParams(private val tier: Tier) : JsonSource {
        /**
         * The tier is sent by its name, for example a tier named X becomes
         * {"certificate_type":"X"}.
         */
        override fun toJson() = JSONObject().apply { put("certificate_type", tier.name) }
    }

    private fun applyInquiryParams(accountName: String?, inquiryForSign: Boolean, builder: ApiRequestConfigBuilder) = with(builder) {
        opcode = RequestType.DigitalSignatureV1Inquiry
        requestBody = InquiryParams(accountName, inquiryForSign)
    }

    private class InquiryParams(private val accountName: String?, private val inquiryForSign: Boolean) : JsonSource {
        override fun toJson() = JSONObject().apply {
            // acnm is omitted when accountName is null, while inquiry_for_sign is always sent. For
            // example, (null, true) gives {"inquiry_for_sign":true}.
            accountName?.let { put("acnm", it) }
            put("inquiry_for_sign", inquiryForSign)
        }
    }

    private fun applyCertificateIdParams(userCertificateId: Int, builder: ApiRequestConfigBuilder) = with(builder) {
        opcode = RequestType.DigitalSignatureV1InquiryCert
        requestBody = CertificateIdParams(userCertificateId)
    }

    private class CertificateIdParams(private val userCertificateId: Int) : JsonSource {
        override fun toJson() = JSONObject().apply { put("certificate_id", userCertificateId) }
    }

    private fun applyCertificateRequestParams(certificateRequest: CertificateRequestModel, builder: ApiRequestConfigBuilder) = with(builder) {
        opcode = RequestType.DigitalSignatureV1RequestCert
        requestBody = CertificateRequestParams(certificateRequest)
    }

    private class CertificateRequestParams(private val certificateRequest: CertificateRequestModel) : JsonSource {
        /**
         * With org.json, put with a null value removes that key, so any null field is left out of
         * the body instead of being sent as null.
         */
        override fun toJson() = JSONObject().apply {
            put("first_name_en", certificateRequest.firstNameEn)
            put("last_name_en", certificateRequest.lastNameEn)
            put("postal_code", certificateRequest.postalCode)
        }
    }

    private fun createDigitalSignatureService(doctorNetwork: ServiceFactory) = doctorNetwork.create(DigitalSignatureV1Service::class.java)

    /**
     * Public accessor used by every request method; the first call triggers creation of the
     * service.
     */
    fun getDigitalSignatureService() = serviceLazy.value
}
