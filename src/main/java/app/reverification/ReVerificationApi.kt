/*
 * Wraps three server calls made through an ApiFactory. Each call builds a request whose JSON body
 * comes from a nested JsonSource class, suspends until the response arrives, and maps the outcome
 * into ApiResult. On success, sendVerification and saveSession parse the response's errorJson,
 * while checkVerification reports only that the call succeeded. On failure, each call casts the
 * result to ApiError and returns Failure. The nested body classes copy their constructor values
 * into snake_case JSON keys.
 */
package app.reverification

import app.json.JsonSource
import ir.welvotra.android.core.json.Json
import api.request.ApiError as ApiCallError
import api.request.ApiFactory
import api.request.ApiResponse
import api.request.RequestType
import api.request.isSuccess
import ir.welvotra.android.registration.reverification.data.entity.InquiryReVerificationResponse
import ir.welvotra.android.registration.reverification.data.entity.ReVerifyResponse
import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer
import org.json.JSONObject
import app.lifecycle2.ApiResult
import java.util.Locale

internal class ReVerificationApi(private val apiFactory: ApiFactory) : ReverificationApi {

    override suspend fun sendVerification(
        verificationId: String,
        verificationToken: String,
        verificationMode: VerificationModeForSendToServer,
        nationalId: String?,
        enc_msisdn: String
    ): ApiResult<ReVerifyResponse?> {
        // Sends the Reverification opcode with the verification body attached, then awaits the
        // response before anything is inspected.
        val deferred = apiFactory.request(
            opcode = RequestType.Reverification
        ) {
            setExtraJson(
                VerificationBody(
                    verificationId,
                    verificationToken,
                    verificationMode,
                    nationalId,
                    enc_msisdn
                )
            )
        }.await()
        // A successful result is treated as an ApiResponse and a failed one as an ApiError; any
        // other runtime type would throw ClassCastException at the cast.
        return if (deferred.isSuccess()) {
            // No !! is applied here, unlike in saveSession, and the declared result type
            // ReVerifyResponse? allows the parsed response to be null.
            val rsp = ReVerifyResponse.fromJson((deferred as ApiResponse).errorJson)
            ApiResult.Success(rsp)
        } else {
            ApiResult.Failure(deferred as ApiCallError)
        }
    }

    override suspend fun checkVerification(
        enrichmentToken: String,
        enrichmentMsisdn: String
    ): ApiResult<Unit> {
        val deferred = apiFactory.request(
            opcode = RequestType.PingByEnrichment
        ) {
            setExtraJson(EnrichmentBody(enrichmentToken, enrichmentMsisdn))
        }.await()
        // Only success is checked here. The response is not read.
        return if (deferred.isSuccess()) {
            ApiResult.Success(Unit)
        } else {
            ApiResult.Failure(deferred as ApiCallError)
        }
    }

    override suspend fun saveSession(
        appId: Long,
        refreshToken: String,
        distributionType: Int
    ): ApiResult<InquiryReVerificationResponse> {
        val deferred = apiFactory.request(
            opcode = RequestType.InquiryReverification
        ) {
            setExtraJson(RefreshTokenBody(appId, refreshToken, distributionType))
        }.await()
        return if (deferred.isSuccess()) {
            // The !! throws NullPointerException when a successful response carries no errorJson,
            // so this path needs a JSON body in the response.
            val rsp = parseInquiry((deferred as ApiResponse).errorJson!!)
            ApiResult.Success(rsp)
        } else {
            ApiResult.Failure(deferred as ApiCallError)
        }
    }

    /**
     * Serializes the JSONObject back to a string and lets Json.fromString map it onto
     * InquiryReVerificationResponse; the cast throws if another type comes back.
     */
    fun parseInquiry(obj: JSONObject): InquiryReVerificationResponse {
        return (Json.fromString(
            obj.toString(),
            InquiryReVerificationResponse::class.java
        )
                as InquiryReVerificationResponse)
    }

    class VerificationBody (private val verificationId:String,
                            private val verificationToken:String,
                            private val verificationMode :VerificationModeForSendToServer,
                            private val nationalId: String?,
                            private val enc_msisdn: String) : JsonSource {
        override fun toJson(): JSONObject {
            val js = JSONObject()
            js.put("verification_id", verificationId)
            js.put("verification_token", verificationToken)
            // Upper-casing with Locale.ENGLISH keeps the sent value stable under locales with
            // different casing rules, such as Turkish dotted and dotless i.
            js.put("verification_mode", verificationMode.name.uppercase(Locale.ENGLISH))
            // With org.json, putting a null value removes the key, so national_id is left out of
            // the body rather than sent as null when it is absent.
            js.put("national_id", nationalId)
            js.put("enc_mobile", enc_msisdn)
            return js
        }
    }

    /**
     * Body for saveSession; note that the delegateType field is written under the
     * distribution_type key.
     */
    class RefreshTokenBody(private val appId: Long,
                           private val refreshToken: String,
                           private val delegateType : Int) : JsonSource {
        override fun toJson(): JSONObject {
            val js = JSONObject()
            js.put("app_id", appId)
            js.put("refresh_token", refreshToken)
            js.put("distribution_type", delegateType)
            return js
        }

    }

    /**
     * Body for checkVerification, sending the enrichment token and msisdn as two string keys.
     */
    class EnrichmentBody(private val enrichmentToken:String,
                           private val enrichmentMsisdn: String) : JsonSource {
        override fun toJson(): JSONObject {
            val js = JSONObject()
            js.put("enrichment_token", enrichmentToken)
            js.put("enrichment_msisdn", enrichmentMsisdn)
            return js
        }

    }
}
