/*
 * Wraps the registration network calls behind RegistrationService. Each suspend method asks
 * apiFactory for a request of one RequestType and fills that request's extraJson through a private
 * RequestData helper in the companion. It then sets the mobile number on the request and awaits
 * the response. On success the response's errorJson is decoded with Json.fromString into the
 * matching DTO; any other response is cast to ApiError and returned as ApiResult.Failure. The
 * class holds no state besides the factory, so the lifecycle hooks have nothing to save, restore
 * or release.
 */
package app.registration4

import android.os.Bundle
import api.request.ApiError
import api.request.ApiFactory
import api.request.ApiResponse
import api.request.RequestData
import api.request.RequestType
import api.request.UnknownError
import api.request.isSuccess
import app.json.JsonSource
import app.json.wrapJson
import app.lifecycle2.ApiResult
import app.registration.analytics.RegistrationAnalytics
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.registration.data.entity.RegisterBody
import ir.welvotra.android.registration.data.entity.respons.CheckInviteCodeDto
import ir.welvotra.android.registration.data.entity.respons.Enrichment
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfig
import ir.welvotra.android.registration.data.entity.respons.SendActivationCode
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse
import ir.welvotra.android.registration.domain.model.NetworkType
import org.json.JSONObject

class RegistrationApiImpl(private val apiFactory: ApiFactory) : RegistrationService {

    /**
     * Nothing is kept between calls, so this hook and the two state hooks below are empty.
     */
    override fun dispose() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    /**
     * Sends only the distribution type, with an empty mobile number, and decodes errorJson into
     * RegistrationConfig on success.
     */
    override suspend fun fetchStep(distributionType: Int): ApiResult<RegistrationConfig> {
        val response = apiFactory.request(RequestType.GetRegistrationConfig) {
            enqueueDistributionType(distributionType)
        }.setMobileNo("").await()
        return if (response.isSuccess()) {
            ApiResult.Success(response.errorJson!!.parseRegistrationConfig())
        } else {
            ApiResult.Failure(response as ApiError)
        }
    }

    /**
     * Follows the same shape as fetchStep: empty mobile number, the enrichment token as payload,
     * and errorJson decoded into Enrichment.
     */
    override suspend fun checkEmail(enrichmentToken: String): ApiResult<Enrichment> {
        val response = apiFactory.request(RequestType.Enrichment) {
            enqueueEnrichmentToken(enrichmentToken)
        }.setMobileNo("").await()
        return if (response.isSuccess()) {
            ApiResult.Success(response.errorJson!!.parseEnrichment())
        } else {
            ApiResult.Failure(response as ApiError)
        }
    }

    /**
     * The analytics event is logged only on a successful response, and before the body is parsed.
     */
    override suspend fun submitRegistration(
        mobileNo: String,
        body: RegisterBody
    ): ApiResult<RegisterResponse> {
        val response = apiFactory.request(RequestType.Register) {
            enqueueRegistration(body)
        }.setMobileNo(mobileNo).await()
        return if (response.isSuccess()) {
            RegistrationAnalytics.logLoginSuccess()
            ApiResult.Success(response.errorJson!!.parseRegisterResponse()!!)
        } else {
            ApiResult.Failure(response as ApiError)
        }
    }

    /**
     * This is the only call whose success path tolerates a missing body. A null errorJson, or a
     * decode that yields null, becomes Failure(UnknownError()) rather than Success.
     */
    override suspend fun submitDetails(
        inviteCode: String,
        mobileNo: String,
        registerToken: String
    ): ApiResult<CheckInviteCodeDto> {
        val response = apiFactory.request(RequestType.CheckInviteCode) {
            enqueueInviteCheck(
                inviteCode, registerToken
            )
        }.setMobileNo(mobileNo).await()
        return if (response.isSuccess()) {
            val dto = response.errorJson.parseCheckInviteCode()
            if (dto != null) {
                ApiResult.Success(dto)
            } else {
                ApiResult.Failure(UnknownError())
            }
        } else {
            ApiResult.Failure(response as ApiError)
        }
    }

    /**
     * activationCode and ussdId are both optional. Each one reaches the payload only when it is
     * non-null, so the same call carries a typed code, a USSD id, or both.
     */
    override suspend fun verifyCode(
        mobileNo: String,
        activationId: String,
        registerToken: String,
        activationCode: String?,
        ussdId: Long?
    ): ApiResult<VerifyMobileResponse> {
        val response = apiFactory.request(RequestType.VerifyMobileNumber) {
            enqueueVerifyMobile(activationId, registerToken, activationCode, ussdId)
        }.setMobileNo(mobileNo).await()
        return if (response.isSuccess()) {
            ApiResult.Success(response.errorJson!!.parseVerifyMobile()!!)
        } else {
            ApiResult.Failure(response as ApiError)
        }
    }

    /**
     * Decoding goes through parseActivationCode on the whole response, not on errorJson alone, so
     * the response's description is carried into the result.
     */
    override suspend fun requestCode(
        mobileNo: String,
        activationId: String,
        registerToken: String,
        region: String
    ): ApiResult<SendActivationCode> {
        val response = apiFactory.request(RequestType.SendActivationCode) {
            enqueueActivationRequest(activationId, registerToken, region)
        }.setMobileNo(mobileNo).await()
        return if (response.isSuccess()) {
            ApiResult.Success(response.parseActivationCode()!!)
        } else {
            ApiResult.Failure(response as ApiError)
        }
    }

    /**
     * A successful response yields Success(Unit); its body is not read.
     */
    override suspend fun registerWithNetwork(
        mobileNo: String,
        networkType: NetworkType,
        activationId: String,
        registerToken: String,
        region: String
    ): ApiResult<Unit> {
        val response = apiFactory.request(RequestType.AutoLogin) {
            enqueueNetworkActivation(
                networkType, activationId, registerToken, region
            )
        }.setMobileNo(mobileNo).await()
        return if (response.isSuccess()) {
            ApiResult.Success(Unit)
        } else {
            ApiResult.Failure(response as ApiError)
        }
    }

    // A code length of 0 falls back to a 4-digit code
    fun ApiResponse.parseActivationCode(): SendActivationCode? {
        // errorJson is turned into a string and decoded into SendActivationCode, and description
        // is then copied over from the response.
        val code = Json.fromString(this.errorJson.toString(), SendActivationCode::class.java)
        if (code.codeLength == 0) {
            // copy builds a new instance, so description is assigned on that copy afterwards. For
            // example, a decoded codeLength of 0 returns a copy with codeLength 4 and the
            // response's description, while a codeLength of 6 is returned unchanged apart from
            // description.
            return code.copy(codeLength = 4).also { it.description = this.description }
        }
        code.description = this.description
        return code
    }

    /**
     * Holds the invite code and register token and only builds the JSON when toJson is called,
     * under the keys invite_code and register_token.
     */
    class InviteCodePayload(
        private val inviteCode: String,
        private val registerToken: String
    ) : JsonSource {

        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("invite_code", inviteCode)
                put("register_token", registerToken)
            }
        }

    }

    /**
     * Holds the inputs for the AutoLogin request and turns them into JSON when toJson is called.
     */
    class NetworkActivationPayload(
        private val networkType: NetworkType,
        private val activationId: String,
        private val registerToken: String,
        private val region: String
    ) : JsonSource {

        override fun toJson(): JSONObject {
            return JSONObject().apply {
                // The enum entry name is lowercased, so an entry named FOO is sent as "foo".
                put("net", networkType.name.lowercase())
                put("activation_id", activationId)
                put("register_token", registerToken)
                put("region", region)
            }
        }

    }

    /**
     * These decoders round-trip the JSONObject through its string form into Json.fromString. Only
     * parseCheckInviteCode accepts a null receiver; the others are called after errorJson!!.
     */
    fun JSONObject.parseVerifyMobile(): VerifyMobileResponse? {
        return Json.fromString(this.toString(), VerifyMobileResponse::class.java)
    }

    fun JSONObject.parseRegisterResponse(): RegisterResponse? {
        return Json.fromString(this.toString(), RegisterResponse::class.java)
    }

    /**
     * A null receiver returns null here instead of reaching Json.fromString, which lets
     * submitDetails map it to UnknownError.
     */
    fun JSONObject?.parseCheckInviteCode(): CheckInviteCodeDto? {
        if (this == null) {
            return null
        }
        return Json.fromString(this.toString(), CheckInviteCodeDto::class.java)
    }

    fun JSONObject.parseEnrichment(): Enrichment {
        return Json.fromString(this.toString(), Enrichment::class.java)
    }

    fun JSONObject.parseRegistrationConfig(): RegistrationConfig {
        return Json.fromString(this.toString(), RegistrationConfig::class.java)
    }

    /**
     * Each helper assigns extraJson, replacing any payload set before it. The invite and network
     * helpers assign a JsonSource class directly; the rest build a JSONObject and pass it through
     * wrapJson.
     */
    companion object {
        private fun RequestData.enqueueInviteCheck(
            inviteCode: String,
            registerToken: String
        ) {
            extraJson = InviteCodePayload(inviteCode, registerToken)
        }

        private fun RequestData.enqueueNetworkActivation(
            networkType: NetworkType,
            activationId: String,
            registerToken: String,
            region: String
        ) {
            extraJson = NetworkActivationPayload(networkType, activationId, registerToken, region)
        }

        private fun RequestData.enqueueEnrichmentToken(enrichmentToken: String) {
            val json = JSONObject().apply {
                put("enrichment_token", enrichmentToken)
            }
            extraJson = json.wrapJson()
        }

        private fun RequestData.enqueueDistributionType(distributionType: Int) {
            val json = JSONObject().apply {
                put("distribution_type", distributionType)
            }
            extraJson = json.wrapJson()
        }

        private fun RequestData.enqueueRegistration(body: RegisterBody) {
            // The body is serialized to a JSON string with Json.serializableToJson and parsed back
            // into a JSONObject, so the payload keys follow the serializer's field naming.
            extraJson = JSONObject(Json.serializableToJson(body)).wrapJson()
        }

        private fun RequestData.enqueueActivationRequest(
            activationId: String,
            registerToken: String,
            region: String
        ) {
            val json = JSONObject().apply {
                put("activation_id", activationId)
                put("register_token", registerToken)
                put("region", region)
            }
            extraJson = json.wrapJson()
        }

        private fun RequestData.enqueueVerifyMobile(
            activationId: String,
            registerToken: String,
            activationCode: String?,
            ussdId: Long?
        ) {
            val json = JSONObject().apply {
                put("activation_id", activationId)
                put("register_token", registerToken)
                // A null value leaves its key out of the payload entirely rather than sending it
                // as null.
                if (activationCode != null) {
                    put("activation_code", activationCode)
                }
                if (ussdId != null) {
                    put("ussd_id", ussdId)
                }
            }
            extraJson = json.wrapJson()
        }
    }
}
