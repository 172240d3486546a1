/*
 * Exposes password and authentication endpoints through RemoteDataService by turning each call
 * into an ApiRequestConfig and mapping the reply to app.lifecycle2.ApiResult. Most overrides pass
 * a lambda to buildApiRequest, where a private builder sets the opcode and a JsonSource body, then
 * call the matching PasswordRemoteService method. Replies of type ApiResponse become Success,
 * BusinessError replies carry a PasswordErrorDto parsed from their extra data, and other replies
 * fail with the ApiError message if there is one. fetchAll instead reads password rules from a
 * sync page through ItemRepository. The only state kept is the lazily created service.
 */
package ir.welvotra.android.password.data.remote

import androidx.annotation.Keep
import api.request.ApiError
import api.request.RequestType
import api.request.isApiResponse
import api.request.isBaseError
import api.request.isBusinessError
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.JsonConverters
import app.api.buildApiRequest
import api.request.ApiResponse
import api.request.BusinessError
import app.service.SyncDataError
import app.service.SyncDataResult
import app.api.ServiceFactory
import app.data.items.ItemRepository
import app.data.remote.RemoteDataService
import app.json.JsonSource
import app.lifecycle2.ApiResult
import app.service.Service2
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.password.data.remote.entity.AuthenticatedSessionDto
import ir.welvotra.android.password.data.remote.entity.InitAuthenticatedSessionResponse as InitAuthenticatedSessionDto
import ir.welvotra.android.password.data.remote.entity.OtpResponseDto
import ir.welvotra.android.password.data.remote.entity.PasswordErrorDto
import org.json.JSONArray
import org.json.JSONObject
import password.auth.AuthDtoMapper
import sync2.SyncRequests

/**
 * doctorNetwork is used only to build the service on first use, and syncService is used only by
 * fetchAll.
 */
class DefaultPasswordRemoteSource(
    doctorNetwork: ServiceFactory,
    val syncService: ItemRepository
) : RemoteDataService {

    /**
     * Kotlin's lazy with no mode argument is synchronized, so concurrent first calls still create
     * one service, and the factory is not touched until a request is made.
     */
    private val remoteServiceLazy = lazy { createRemoteService(doctorNetwork) }
    private val service: PasswordRemoteService
        get() = remoteServiceLazy.value

    /**
     * Sends a SetPassword request whose body puts cardHash under current_password and nationalCode
     * under new_password, then gives Success(Unit) or a Failure holding a PasswordErrorDto.
     */
    override suspend fun verifyCode(cardHash: String, nationalCode: String):
            app.lifecycle2.ApiResult<Unit> {
        // The network call sits outside the try, so an exception thrown by the service reaches the
        // caller rather than becoming a Failure.
        val result = service.setPassword(
            buildApiRequest {
                buildSetPasswordParams(cardHash, nationalCode, this)
            }
        )

        // The try only guards the mapping, mainly the JSON parse and the cast of the BusinessError
        // extra data.
        try {
            when {
                result is ApiResponse -> {
                    return ApiResult.Success(Unit)
                }
                result is BusinessError -> {
                    // The server message replaces whatever message the parsed DTO held, so the DTO
                    // keeps its other fields and gets the BusinessError's text.
                    val errorDto = Json.fromJsonString(result.failureExtraData.toString(), PasswordErrorDto::class.java) as PasswordErrorDto
                    errorDto.message = result.message.toString()
                    return ApiResult.Failure(errorDto)
                }
                else -> {
                    // A reply that is neither ApiResponse nor BusinessError yields a DTO with null
                    // first two fields and the ApiError message, or a null message if the reply is
                    // not an ApiError.
                    val errorDto = PasswordErrorDto(null, null, (result as? ApiError)?.message)
                    return ApiResult.Failure(errorDto)
                }
            }
        } catch (e: Exception) {
            // Parse or cast failures fall back to the same message-only DTO as unknown replies.
            val errorDto = PasswordErrorDto(null, null, (result as? ApiError)?.message)
            return app.lifecycle2.ApiResult.Failure(errorDto)
        }
    }

    /**
     * Sends a PasswordVerifyFactor request with the three values as session_id, factor_type and
     * factor_value, using the same result mapping as verifyCode.
     */
    override suspend fun sendRequest(fallbackCardTitle: String?, fallbackCardName: String?, factorValue: String?): app.lifecycle2.ApiResult<Unit> {
        val result = service.verifyFactor(
            buildApiRequest {
                buildVerifyFactorParams(fallbackCardTitle, fallbackCardName, factorValue, this)
            }
        )

        return try {
            when {
                result is ApiResponse -> app.lifecycle2.ApiResult.Success(Unit)
                result is BusinessError -> {
                    val errorDto = Json.fromJsonString(result.failureExtraData.toString(), PasswordErrorDto::class.java) as PasswordErrorDto
                    errorDto.message = result.message.toString()
                    app.lifecycle2.ApiResult.Failure(errorDto)
                }
                else -> app.lifecycle2.ApiResult.Failure(PasswordErrorDto(null, null, (result as? ApiError)?.message))
            }
        } catch (e: Exception) {
            app.lifecycle2.ApiResult.Failure(PasswordErrorDto(null, null, (result as? ApiError)?.message))
        }
    }

    /**
     * Sends a VerifyPassword request with cardHash as the password field; success carries Unit,
     * not any response data.
     */
    override suspend fun fetchCardDetails(cardHash: String): app.lifecycle2.ApiResult<*> {
        val result = service.verifyPassword(
            buildApiRequest {
                buildVerifyPasswordParams(cardHash, this)
            }
        )
        return try {
            when {
                result is ApiResponse -> app.lifecycle2.ApiResult.Success(Unit)
                result is BusinessError -> {
                    val errorDto = Json.fromJsonString(result.failureExtraData.toString(), PasswordErrorDto::class.java) as PasswordErrorDto
                    errorDto.message = result.message.toString()
                    app.lifecycle2.ApiResult.Failure(errorDto)
                }
                else -> app.lifecycle2.ApiResult.Failure(PasswordErrorDto(null, null, (result as? ApiError)?.message))
            }
        } catch (e: Exception) {
            app.lifecycle2.ApiResult.Failure(PasswordErrorDto(null, null, (result as? ApiError)?.message))
        }
    }

    /**
     * Builds a sync request for Service2.PasswordRules and reads the rules from the repository's
     * page result instead of a direct endpoint.
     */
    override suspend fun fetchAll(): app.lifecycle2.ApiResult<*> {
        val syncRequest = SyncRequests.createRequest(Service2.PasswordRules)

        // Password rules are parsed out of the sync service response
        return when (val result = syncService.fetchPage(syncRequest)) {
            is app.lifecycle2.ApiResult.Success<*> -> try {
                // If the success value is not a SyncDataResult, null is passed as the data; a null
                // result from the mapper becomes Failure(null), as does any exception thrown while
                // parsing.
                AuthDtoMapper.parsePasswordRules((result.value as? SyncDataResult)?.data)?.let { passwordRulesDto ->
                    app.lifecycle2.ApiResult.Success(passwordRulesDto)
                } ?: app.lifecycle2.ApiResult.Failure(null)
            } catch (e: Exception) {
                app.lifecycle2.ApiResult.Failure(null)
            }
            is app.lifecycle2.ApiResult.Failure<*> -> app.lifecycle2.ApiResult.Failure((result.value as? SyncDataError)?.message)
            else -> app.lifecycle2.ApiResult.Failure(null)
        }
    }

    /**
     * Sends a RequestAuthSession request for trackingCode and parses the reply's errorJson into an
     * AuthenticatedSessionDto on success; exceptions during parsing become a Failure with the
     * exception message.
     */
    override suspend fun fetchBalance(trackingCode: String): app.lifecycle2.ApiResult<*> {
        val result = service.requestAuthenticatedSession(
            buildApiRequest {
                buildRequestSessionParams(trackingCode, this)
            }
        )
        return try {
            if (result is ApiResponse) {
                val dto = Json.fromJsonString(result.errorJson?.toString(), AuthenticatedSessionDto::class.java)
                app.lifecycle2.ApiResult.Success(dto)
            } else {
                app.lifecycle2.ApiResult.Failure((result as? api.request.ApiError)?.message)
            }
        } catch (e: Exception) {
            app.lifecycle2.ApiResult.Failure(e.message)
        }
    }

    /**
     * Sends a ForgetPassword request; the first argument lands in the password field and the other
     * two in national_code and tracking_code.
     */
    override suspend fun requestToken(fallbackCardTitle: String?, fallbackCardName: String?, key: String):
            app.lifecycle2.ApiResult<*> {
        val result = service.forgetPassword(
            buildApiRequest {
                buildForgetPasswordParams(fallbackCardTitle, fallbackCardName, key, this)
            }
        )
        return try {
            when {
                result is ApiResponse -> app.lifecycle2.ApiResult.Success(Unit)
                result is BusinessError -> {
                    val errorDto = Json.fromJsonString(result.failureExtraData.toString(),
                        PasswordErrorDto::class.java) as PasswordErrorDto
                    errorDto.message = result.message.toString()
                    app.lifecycle2.ApiResult.Failure(errorDto)
                }
                else -> app.lifecycle2.ApiResult.Failure(PasswordErrorDto(null, null, (result as? api.request.ApiError)?.message))
            }
        } catch (e: Exception) {
            app.lifecycle2.ApiResult.Failure(PasswordErrorDto(null, null, (result as? api.request.ApiError)?.message))
        }
    }

    /**
     * Sends a RequestSessionOtp request and parses an OtpResponseDto from the reply's errorJson;
     * non-ApiResponse replies fail with the ApiError message or null.
     */
    override suspend fun fetchSettings(trackingCode: String?): app.lifecycle2.ApiResult<*> {
        val result = service.requestOTP(
            buildApiRequest {
                buildRequestOtpParams(trackingCode, this)
            }
        )
        return try {
            if (result is ApiResponse) {
                val dto = Json.fromJsonString(result.errorJson?.toString(), OtpResponseDto::class.java)
                app.lifecycle2.ApiResult.Success(dto)
            } else {
                app.lifecycle2.ApiResult.Failure((result as? api.request.ApiError)?.message)
            }
        } catch (e: Exception) {
            app.lifecycle2.ApiResult.Failure(e.message)
        }
    }

    /**
     * Copies each list item into a JSONArray in order and sends it as authentication_factors; an
     * empty list sends an empty array.
     */
    override suspend fun fetchList(v: List<*>): app.lifecycle2.ApiResult<*> {
        val jsonArray = JSONArray()
        for (item in v) {
            jsonArray.put(item)
        }
        val result = service.initAuthenticatedSession(
            buildApiRequest {
                buildInitSessionParams(jsonArray, this)
            }
        )
        // No try surrounds this mapping, so an exception from the converter reaches the caller.
        return when {
            result is ApiResponse -> {
                val dto = JsonConverters.fromJsonKClass(result.errorJson, InitAuthenticatedSessionDto::class)
                app.lifecycle2.ApiResult.Success(dto)
            }
            result is ApiError -> app.lifecycle2.ApiResult.Failure(result.message)
            else -> app.lifecycle2.ApiResult.Failure(null)
        }
    }

    /**
     * Request body for factor verification; fields are written under fixed keys in toJson.
     */
    class VerifyFactorParams(
        private val param1: String?,
        private val param2: String?,
        private val param3: String?
    ) : JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                // With Android's org.json, putting a null value removes the key, so a null param
                // leaves that field out of the body.
                put("session_id", param1)
                put("factor_type", param2)
                put("factor_value", param3)
            }
        }
    }

    /**
     * Body for the SetPassword request; both values are non-null.
     */
    class SetPasswordParams(
        private val param1: String,
        private val param2: String
    ) : JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("current_password", param1)
                put("new_password", param2)
            }
        }
    }

    /**
     * Wraps the prepared factor array under a single key without copying it.
     */
    class InitSessionParams(private val param1: JSONArray) : JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("authentication_factors", param1)
            }
        }
    }

    /**
     * Body holding one non-null session_id.
     */
    class RequestSessionParams(private val param1: String) : JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("session_id", param1)
            }
        }
    }

    /**
     * Same shape as RequestSessionParams but accepts null, in which case session_id is omitted
     * from the JSON.
     */
    private class RequestOtpParams(private val param1: String?) : JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("session_id", param1)
            }
        }
    }

    /**
     * Body holding one non-null password value.
     */
    class VerifyPasswordParams(private val param1: String) : JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("password", param1)
            }
        }
    }

    /**
     * Body for ForgetPassword; a null password is dropped from the JSON, while null national_code
     * or tracking_code are sent as empty strings.
     */
    class ForgetPasswordParams(
        private val param1: String?,
        private val param2: String?,
        private val param3: String?
    ) : JsonSource {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("password", param1)
                // For example, ForgetPasswordParams(null, null, "T1") produces
                // {"national_code":"","tracking_code":"T1"}.
                put("national_code", param2 ?: "")
                put("tracking_code", param3 ?: "")
            }
        }
    }

    /**
     * Each builder runs inside the buildApiRequest lambda and fills in the opcode and body of the
     * config being built; its caller passes the builder as this.
     */
    private fun buildSetPasswordParams(param1: String, param2: String,
                                        apiParams: ApiRequestConfigBuilder) {
        apiParams.opcode = RequestType.SetPassword
        apiParams.requestBody = SetPasswordParams(param1, param2)
    }

    private fun buildVerifyFactorParams(param1: String?, param2: String?, param3: String?,
                                         apiParams: ApiRequestConfigBuilder) {
        apiParams.opcode = RequestType.PasswordVerifyFactor
        apiParams.requestBody = VerifyFactorParams(param1, param2, param3)
    }

    private fun buildVerifyPasswordParams(param1: String, apiParams: ApiRequestConfigBuilder) {
        apiParams.opcode = RequestType.VerifyPassword
        apiParams.requestBody = VerifyPasswordParams(param1)
    }

    private fun buildInitSessionParams(param1: JSONArray, apiParams: ApiRequestConfigBuilder) {
        apiParams.opcode = RequestType.InitPasswordAuthSession
        apiParams.requestBody = InitSessionParams(param1)
    }

    private fun buildRequestSessionParams(param1: String,
                                           apiParams: ApiRequestConfigBuilder) {
        apiParams.opcode = RequestType.RequestAuthSession
        apiParams.requestBody = RequestSessionParams(param1)
    }

    private fun buildRequestOtpParams(param1: String?, apiParams: ApiRequestConfigBuilder) {
        apiParams.opcode = RequestType.RequestSessionOtp
        apiParams.requestBody = RequestOtpParams(param1)
    }

    private fun buildForgetPasswordParams(param1: String?, param2: String?, param3: String?,
                                           apiParams: ApiRequestConfigBuilder) {
        apiParams.opcode = RequestType.ForgetPassword
        apiParams.requestBody = ForgetPasswordParams(param1, param2, param3)
    }

    /**
     * Asks the ServiceFactory for an implementation of the interface below; called once through
     * the lazy property.
     */
    private fun createRemoteService(factory: ServiceFactory): PasswordRemoteService {
        return factory.create(PasswordRemoteService::class.java)
    }

    /**
     * Each method takes a built request config and returns the raw api.request.ApiResult that the
     * overrides above map.
     */
    @Keep
    interface PasswordRemoteService {
        suspend fun setPassword(
            params: ApiRequestConfig
        ): api.request.ApiResult

        suspend fun verifyFactor(
            apiNetworkRequestParams: ApiRequestConfig
        ): api.request.ApiResult

        suspend fun verifyPassword(
            apiNetworkRequestParams: ApiRequestConfig
        ): api.request.ApiResult

        suspend fun forgetPassword(
            params: ApiRequestConfig
        ): api.request.ApiResult

        suspend fun initAuthenticatedSession(
            apiNetworkRequestParams: ApiRequestConfig
        ): api.request.ApiResult

        suspend fun requestAuthenticatedSession(
            params: ApiRequestConfig
        ): api.request.ApiResult

        suspend fun requestOTP(
            params: ApiRequestConfig
        ): api.request.ApiResult
    }
}
