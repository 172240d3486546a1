/*
 * Sends the Obmemex card, token, enrollment, payment and KYC requests through a lazily created
 * service and turns each raw ApiResult into a typed answer. Every public call follows the same
 * path: a private companion builder, run inside apiParams, sets an opcode and usually a request
 * body; the matching service method sends the built config; a successful result has its errorJson
 * text parsed by Json into the expected response model. Five calls wrap their outcome in
 * app.lifecycle2.ApiResult, and the other thirteen return Kotlin Result and pass any failure to
 * handleResponse. handleResponse reads the opcode that the builder stored in the config to decide
 * which business error codes become which exceptions.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import androidx.annotation.Keep
import api.request.ApiError
import api.request.ApiResponse
import api.request.ApiResult
import api.request.BusinessError
import api.request.RequestType
import api.request.isBusinessError
import api.request.isSuccessful
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import app.logging.AppLogger
import app.model.NetworkException
import app.model.PermissionsParseException
import app.model.StorageException
import di.module.SettingsStore
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.obmemex.domain.model.GetCardInfoResponse
import ir.welvotra.android.obmemex.domain.model.InquiryScanIdResponse
import ir.welvotra.android.obmemex.domain.model.ObmemexCardBackgroundResponse
import ir.welvotra.android.obmemex.domain.model.ObmemexErrorResponse
import ir.welvotra.android.obmemex.domain.model.ObmemexGeneralResponse
import ir.welvotra.android.obmemex.domain.model.ObmemexInitInfoResponse
import ir.welvotra.android.obmemex.domain.model.ObmemexStartInfoResponse
import ir.welvotra.android.obmemex.domain.model.KycInquiryResponse

/**
 * Remote calls for the Obmemex card and token flows. Each call builds its request with one
 * companion builder and sends it through service. The plain lookups return
 * app.lifecycle2.ApiResult. The byte-content calls return Result and route failures through
 * handleResponse.
 */
class ObmemexRemoteDataSourceDefault(
    doctorNetwork: ServiceFactory,
    private val preference: SettingsStore
) : ObmemexRemoteService {

    /**
     * Built on first access, from the factory given to the constructor; that factory is a plain
     * constructor parameter captured only by this block, so the service instance is the single
     * route to the network afterwards.
     */
    val service: ObmemexRemoteDataSourceService by lazy {
        doctorNetwork.create(
            ObmemexRemoteDataSourceService::class.java
        )
    }

    /**
     * Read from the settings store on every access under the prefObmemexPaid key, with an
     * empty-string default; nothing is cached, so a changed preference shows on the next read.
     */
    val obmemexPaid: String
        get() = preference.getString(
            "prefObmemexPaid",
            ""
        )


    /**
     * Keep stops code shrinking from removing or renaming this interface and its methods, which
     * matters because the service is obtained from the factory by its class.
     */
    @Keep
    interface ObmemexRemoteDataSourceService {
        // Each method takes a built request config and returns the raw ApiResult; the callers
        // below test isSuccessful and then cast to ApiResponse, ApiError or BusinessError
        // themselves.
        suspend fun getObmemexCardBackground(params: ApiRequestConfig): ApiResult
        suspend fun getObmemexStartInfo(params: ApiRequestConfig): ApiResult
        suspend fun deleteToken(params: ApiRequestConfig): ApiResult
        suspend fun deleteAppFromTsp(params: ApiRequestConfig): ApiResult
        suspend fun getObmemexInitInfo(params: ApiRequestConfig): ApiResult
        suspend fun initializeSdk(params: ApiRequestConfig): ApiResult
        suspend fun enrollCardInTSP(params: ApiRequestConfig): ApiResult
        suspend fun replenishKeysForCardToken(params: ApiRequestConfig): ApiResult
        suspend fun provisionCardToken(params: ApiRequestConfig): ApiResult
        suspend fun getCardInfo(params: ApiRequestConfig): ApiResult
        suspend fun enrollAppInTSP(params: ApiRequestConfig): ApiResult
        suspend fun enrollAppInCBPS(params: ApiRequestConfig): ApiResult
        suspend fun sendCardActivationCode(params: ApiRequestConfig): ApiResult
        suspend fun deliverCardActivationCode(params: ApiRequestConfig): ApiResult
        suspend fun doQrPayment(params: ApiRequestConfig): ApiResult
        suspend fun changePin(params: ApiRequestConfig): ApiResult
        suspend fun inquiryScanId(params: ApiRequestConfig): ApiResult
        suspend fun getKycInfo(params: ApiRequestConfig): ApiResult
    }

    /**
     * The card number goes out as cno and cardType as imageFileName. A failure goes through handleResponse,
     * which for this opcode always ends in PermissionsParseException.
     */
    suspend fun getObmemexCardBackground(
        cardNumber: String, cardType: String
    ): Result<ObmemexCardBackgroundResponse> {
        // apiParams is buildApiRequest under an alias; its block runs with an
        // ApiRequestConfigBuilder receiver, which is handed on to the companion builder as this so
        // the builder can set opcode and body.
        val params = apiParams {
            buildGetObmemexCardBackgroundParams(
                cardNumber = cardNumber, color = cardType, apiParams = this
            )
        }
        val response = service.getObmemexCardBackground(params)
        if (response.isSuccessful) {
            // A successful result must be an ApiResponse, since the cast throws otherwise; its
            // errorJson is the text parsed into the response model, and a parse error on this path
            // is not caught here but reaches the caller.
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexCardBackgroundResponse::class.java) as ObmemexCardBackgroundResponse)
            )
        }
        // params is the config built above, so params.opcode is the value the builder set, and
        // that opcode alone selects the error mapping inside handleResponse.
        return handleResponse(response, params.opcode)
    }

    /**
     * Sends only the ObmemexStartInfo opcode with no body; the other ApiResult lookups share this
     * success and failure shape.
     */
    suspend fun getObmemexStartInfo(): app.lifecycle2.ApiResult<ObmemexStartInfoResponse> {
        val params = apiParams {
            buildGetObmemexStartInfoParams(
                apiParams = this
            )
        }
        val response = service.getObmemexStartInfo(params)
        return if (response.isSuccessful) {
            app.lifecycle2.ApiResult.Success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexStartInfoResponse::class.java) as ObmemexStartInfoResponse)
            )
        } else {
            // Failure carries the ApiError message, or null when the unsuccessful result is not an
            // ApiError; no exception is created on this path.
            app.lifecycle2.ApiResult.Failure((response as? ApiError)?.message)
        }
    }

    /**
     * The token goes into a ContentPaidFlagBody together with flag true and this data source,
     * under ObmemexDeleteToken; that opcode has no mapped codes, so any failure comes back as
     * PermissionsParseException.
     */
    suspend fun deleteToken(token: ByteArray): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildDeleteTokenParams(
                content = token, flag = true, dataSource = this@ObmemexRemoteDataSourceDefault, apiParams = this
            )
        }
        val response = service.deleteToken(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        return handleResponse(response, params.opcode)
    }

    /**
     * deviceId is sent as content in a ContentPaidStatusBody with flag true and this data source;
     * ObmemexDeleteAppFromTsp is unmapped, so failures end in PermissionsParseException.
     */
    suspend fun deleteAppFromTsp(deviceId: ByteArray): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildDeleteAppFromTspParams(
                content = deviceId, flag = true, dataSource = this@ObmemexRemoteDataSourceDefault, apiParams = this
            )
        }
        val response = service.deleteAppFromTsp(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        return handleResponse(response, params.opcode)
    }

    /**
     * isPaid is sent as the newPaidNeeded field of the body.
     */
    suspend fun getObmemexInitInfo(isPaid: Boolean): app.lifecycle2.ApiResult<ObmemexInitInfoResponse> {
        val params = apiParams {
            buildGetObmemexInitInfoParams(
                paid = isPaid, apiParams = this
            )
        }
        val response = service.getObmemexInitInfo(params)
        return if (response.isSuccessful) {
            app.lifecycle2.ApiResult.Success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexInitInfoResponse::class.java) as ObmemexInitInfoResponse)
            )
        } else {
            // Same failure shape as the other ApiResult lookups: the ApiError message, or null for
            // any other failure type.
            app.lifecycle2.ApiResult.Failure((response as? ApiError)?.message)
        }
    }

    /**
     * initMessage is sent as content in a ContentPaidToggleBody under ObmemexInitSdk; failures are
     * unmapped and become PermissionsParseException.
     */
    suspend fun initializeSdk(initMessage: ByteArray): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildInitializeSdkParams(
                content = initMessage, flag = true, dataSource = this@ObmemexRemoteDataSourceDefault, apiParams = this
            )
        }
        val response = service.initializeSdk(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        return handleResponse(response, params.opcode)
    }

    /**
     * Uses the ObmemexCardEnrollment opcode, one of the two that handleResponse maps: a first
     * error of DUPLICATE on param pan gives StorageException, and REQUIRED_PROVISION gives
     * NetworkException.
     */
    suspend fun enrollCardInTSP(
        token: ByteArray, ssn: String, pan: String, index: Int, cid: String
    ): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildEnrollCardInTSPParams(
                content = token, flag = true, dataSource = this@ObmemexRemoteDataSourceDefault,
                ssn = ssn, pan = pan, apiParams = this
            )
        }
        val response = service.enrollCardInTSP(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        // Example: a BusinessError whose decoded list starts with code DUPLICATE and param pan
        // returns Result.failure(StorageException(message)); the same code with param ssn matches
        // no branch and returns PermissionsParseException.
        return handleResponse(response, params.opcode)
    }

    /**
     * cid is sent as the body's tokenReference field. Replenishment is the other opcode with mapped error
     * codes.
     */
    suspend fun replenishKeysForCardToken(token: ByteArray, cid: String): Result<ObmemexGeneralResponse> {
        // The builder's tarl parameter receives cid, and no data source is passed, unlike eight of
        // the twelve calls that send byte content.
        val params = apiParams {
            buildReplenishKeysParams(
                content = token, flag = true, tarl = cid, apiParams = this
            )
        }
        val response = service.replenishKeysForCardToken(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        // Under ObmemexReplenishment, handleResponse applies the same DUPLICATE-on-pan and
        // REQUIRED_PROVISION rules as card enrollment.
        return handleResponse(response, params.opcode)
    }

    /**
     * isDefault is sent as termsAndConditionsAccepted and may be null. The terms argument is not
     * passed to the builder.
     */
    override suspend fun provisionCardToken(
        token: ByteArray, cardNumber: String?, terms: String?, isDefault: Boolean?
    ): Result<ObmemexGeneralResponse> {
        // cardNumber may be null and is forwarded unchanged as panUniqueReference, next to content
        // and flag true.
        val params = apiParams {
            buildProvisionCardTokenParams(
                content = token, flag = true, pan = cardNumber, isDefault = isDefault, apiParams = this
            )
        }
        val response = service.provisionCardToken(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        // ObmemexProvisionCardToken has no mapped codes, so any failure, business or not, becomes
        // PermissionsParseException.
        return handleResponse(response, params.opcode)
    }

    /**
     * pan is sent as cardId. This call returns the ApiResult form, so a failure never reaches
     * handleResponse.
     */
    suspend fun getCardInfo(cardNumber: String): app.lifecycle2.ApiResult<GetCardInfoResponse> {
        val params = apiParams {
            buildGetCardInfoParams(
                pan = cardNumber, apiParams = this
            )
        }
        val response = service.getCardInfo(params)
        // Success is parsed from errorJson into GetCardInfoResponse exactly as in the other
        // lookups.
        return if (response.isSuccessful) {
            app.lifecycle2.ApiResult.Success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), GetCardInfoResponse::class.java) as GetCardInfoResponse)
            )
        } else {
            app.lifecycle2.ApiResult.Failure((response as? ApiError)?.message)
        }
    }

    /**
     * deviceId, flag true, this data source, ssn and ult go into SsnDeviceBody by position under
     * ObmemexEnrollmentInTsp.
     */
    suspend fun enrollAppInTSP(deviceId: ByteArray, ssn: String, ult: String): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildEnrollAppInTSPParams(
                deviceId = deviceId, flag = true, dataSource = this@ObmemexRemoteDataSourceDefault,
                ssn = ssn, ult = ult, apiParams = this
            )
        }
        val response = service.enrollAppInTSP(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        return handleResponse(response, params.opcode)
    }

    /**
     * The ObmemexAppEnrollment opcode is not ObmemexCardEnrollment, so business errors from this
     * call are not mapped and come back as PermissionsParseException.
     */
    suspend fun enrollAppInCBPS(
        enrolmentMessage: ByteArray, pan: String, ssn: String
    ): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildEnrollAppInCBPSParams(
                enrolmentMessage = enrolmentMessage, flag = true, dataSource = this@ObmemexRemoteDataSourceDefault,
                ssn = pan, pin = ssn, apiParams = this
            )
        }
        val response = service.enrollAppInCBPS(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        return handleResponse(response, params.opcode)
    }

    /**
     * By the builder's named arguments, pan fills the body's activationMethod field and panInfo
     * fills panUniqueReference, with the token as content.
     */
    suspend fun sendCardActivationCode(token: ByteArray, pan: String, panInfo: String): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildSendCardActivationCodeParams(
                content = token, flag = true, pan = pan, panInfo = panInfo, apiParams = this
            )
        }
        val response = service.sendCardActivationCode(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        return handleResponse(response, params.opcode)
    }

    /**
     * pc is sent as content, pin fills activationMethod and info fills activationCode in
     * ActivationCodeBody.
     */
    suspend fun deliverCardActivationCode(pc: ByteArray, pin: String, info: String): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildDeliverCardActivationCodeParams(
                content = pc, flag = true, pin = pin, info = info, apiParams = this
            )
        }
        val response = service.deliverCardActivationCode(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        return handleResponse(response, params.opcode)
    }

    /**
     * qrMessage goes into ContentPaidInfoBody with flag true and this data source under
     * ObmemexQrPayment; failures end in PermissionsParseException.
     */
    suspend fun doQrPayment(qrMessage: ByteArray): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildDoQrPaymentParams(
                content = qrMessage, flag = true, dataSource = this@ObmemexRemoteDataSourceDefault, apiParams = this
            )
        }
        val response = service.doQrPayment(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        return handleResponse(response, params.opcode)
    }

    /**
     * Only oldPin is sent, as content in ContentPaidBody under ObmemexChangePin; failures are
     * unmapped and become PermissionsParseException.
     */
    suspend fun changePin(oldPin: ByteArray): Result<ObmemexGeneralResponse> {
        val params = apiParams {
            buildChangePinParams(
                content = oldPin, flag = true, dataSource = this@ObmemexRemoteDataSourceDefault, apiParams = this
            )
        }
        val response = service.changePin(params)
        if (response.isSuccessful) {
            return Result.success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
            )
        }
        return handleResponse(response, params.opcode)
    }

    /**
     * scanId is sent as the id field of an IdBody under ObmemexInquiryScanId.
     */
    suspend fun inquiryScanId(scanId: String): app.lifecycle2.ApiResult<InquiryScanIdResponse> {
        val params = apiParams {
            buildInquiryScanIdParams(
                scanId = scanId, apiParams = this
            )
        }
        val response = service.inquiryScanId(params)
        return if (response.isSuccessful) {
            app.lifecycle2.ApiResult.Success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), InquiryScanIdResponse::class.java) as InquiryScanIdResponse)
            )
        } else {
            app.lifecycle2.ApiResult.Failure((response as? ApiError)?.message)
        }
    }

    /**
     * Like getObmemexStartInfo, this sends only an opcode, here ObmemexGetKycInfo, with no body.
     */
    suspend fun getKycInfo(): app.lifecycle2.ApiResult<KycInquiryResponse> {
        val params = apiParams {
            buildGetKycInfoParams(
                apiParams = this
            )
        }
        val response = service.getKycInfo(params)
        return if (response.isSuccessful) {
            app.lifecycle2.ApiResult.Success(
                (Json.fromJsonString(
                    (response as ApiResponse).errorJson?.toString(), KycInquiryResponse::class.java) as KycInquiryResponse)
            )
        } else {
            app.lifecycle2.ApiResult.Failure((response as? ApiError)?.message)
        }
    }

    // Card enrollment and key replenishment errors carry a Base64 error list that maps to specific exceptions.
    fun <T> handleResponse(
        apiResult: ApiResult,
        requestType: RequestType
    ): Result<T> {
        // Only a business error reaches the decode step; every other failure goes straight to the
        // final PermissionsParseException.
        if (apiResult.isBusinessError()) {
            // Any exception from the two JSON parses, the cast or the Base64 decode is caught and
            // logged, and the code then falls through to PermissionsParseException, so a malformed
            // error payload never escapes this method.
            try {
                // failureExtraData is parsed as a ObmemexGeneralResponse. Its responseContent
                // holds the Base64 text of a ObmemexErrorResponse.
                val generalResponse = (Json.fromJsonString(
                    (apiResult as BusinessError).failureExtraData.toString(), ObmemexGeneralResponse::class.java) as ObmemexGeneralResponse)
                // responseContent is Base64-decoded without line wrapping, turned into a String
                // with the platform default charset, and parsed as ObmemexErrorResponse.
                val errorResponse = (Json.fromJsonString(
                    String(Base64.decode(generalResponse?.responseContent, Base64.NO_WRAP)!!), ObmemexErrorResponse::class.java) as ObmemexErrorResponse)
                // An absent list and an empty list both count as size 0 and skip all mapping.
                if ((errorResponse.resultErrorList?.size ?: 0) > 0) {
                    // Only the first entry is examined; later entries never change the outcome.
                    val errorItem = errorResponse.resultErrorList?.get(0)
                    // Only the card enrollment and replenishment opcodes are checked; any other
                    // RequestType falls through to PermissionsParseException.
                    if (requestType == RequestType.ObmemexCardEnrollment) {
                        if (errorItem?.code == "DUPLICATE") {
                            // DUPLICATE on any param other than pan matches no branch and falls
                            // through to PermissionsParseException.
                            if (errorItem.param == "pan") {
                                // The exception carries the BusinessError's message, not any text
                                // from the decoded error item.
                                return Result.failure(
                                    StorageException(
                                        (apiResult as BusinessError).message
                                    )
                                )
                            }
                        } else if (errorItem?.code == "REQUIRED_PROVISION") {
                            // REQUIRED_PROVISION is matched without checking param.
                            return Result.failure(
                                NetworkException(
                                    (apiResult as BusinessError).message
                                )
                            )
                        }
                    } else if (requestType == RequestType.ObmemexReplenishment) {
                        // These rules repeat the card enrollment branch above, so a change to one
                        // leaves the other as it was.
                        if (errorItem?.code == "DUPLICATE") {
                            if (errorItem.param == "pan") {
                                return Result.failure(
                                    StorageException(
                                        (apiResult as BusinessError).message
                                    )
                                )
                            }
                        } else if (errorItem?.code == "REQUIRED_PROVISION") {
                            return Result.failure(
                                NetworkException(
                                    (apiResult as BusinessError).message
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is only logged, and the result below is still a
                // PermissionsParseException.
                AppLogger.logException(e)
            }
        }
        // Reached for every unmapped case; the message is null when apiResult is not an ApiError.
        return Result.failure(PermissionsParseException((apiResult as? ApiError)?.message))
    }

    /**
     * The builders keep no state; each takes the ApiRequestConfigBuilder receiver from apiParams
     * and sets its fields in place.
     */
    companion object {
        /**
         * Each builder sets an opcode, and most also set a body. handleResponse branches on these
         * opcodes, so ObmemexCardEnrollment and ObmemexReplenishment must stay on the enrollment
         * and replenishment builders.
         */
        private fun buildGetObmemexCardBackgroundParams(
            cardNumber: String, color: String, apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexCardBackground
            apiParams.requestBody = (ImageCnoBody(imageFileName = color, cno = cardNumber))
        }

        private fun buildGetObmemexStartInfoParams(apiParams: ApiRequestConfigBuilder) {
            // Sets no requestBody; the opcode alone identifies this request.
            apiParams.opcode = RequestType.ObmemexStartInfo
        }

        private fun buildDeleteTokenParams(
            content: ByteArray,
            flag: Boolean,
            dataSource: ObmemexRemoteDataSourceDefault,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexDeleteToken
            // ContentPaidFlagBody receives content, flag and the data source by position, so their
            // order must match its constructor.
            apiParams.requestBody = (
                ContentPaidFlagBody(
                    content, flag, dataSource
                )
            )
        }

        private fun buildDeleteAppFromTspParams(
            content: ByteArray,
            flag: Boolean,
            dataSource: ObmemexRemoteDataSourceDefault,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexDeleteAppFromTsp
            // Same positional order as the delete-token body: content, flag, then this data
            // source.
            apiParams.requestBody = (
                ContentPaidStatusBody(
                    content, flag, dataSource
                )
            )
        }

        private fun buildGetObmemexInitInfoParams(
            paid: Boolean,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexGetInitInfo
            apiParams.requestBody = (NewPaidNeededBody(newPaidNeeded = paid))
        }

        private fun buildInitializeSdkParams(
            content: ByteArray,
            flag: Boolean,
            dataSource: ObmemexRemoteDataSourceDefault,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexInitSdk
            // Positional arguments again, so content, flag and the data source must stay in this
            // order.
            apiParams.requestBody = (
                ContentPaidToggleBody(
                    content, flag, dataSource
                )
            )
        }

        private fun buildEnrollCardInTSPParams(
            content: ByteArray,
            flag: Boolean,
            dataSource: ObmemexRemoteDataSourceDefault,
            ssn: String,
            pan: String,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexCardEnrollment
            // SsnPanBody takes five positional arguments: content, flag, data source, then ssn and
            // pan.
            apiParams.requestBody = (
                SsnPanBody(
                    content, flag, dataSource, ssn, pan
                )
            )
        }

        /**
         * The body is built with named arguments, so flag lands in includeFields and isDefault lands in
         * termsAndConditionsAccepted regardless of field order.
         */
        private fun buildProvisionCardTokenParams(
            content: ByteArray,
            flag: Boolean,
            pan: String?,
            isDefault: Boolean?,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexProvisionCardToken
            apiParams.requestBody = (
                PanTermsBody(
                    content = content, includeFields = flag, panUniqueReference = pan, termsAndConditionsAccepted = isDefault
                )
            )
        }

        private fun buildGetCardInfoParams(
            pan: String,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexGetCardInfo
            apiParams.requestBody = (CardIdBody(cardId = pan))
        }

        private fun buildEnrollAppInTSPParams(
            deviceId: ByteArray,
            flag: Boolean,
            dataSource: ObmemexRemoteDataSourceDefault,
            ssn: String,
            ult: String,
            apiParams: ApiRequestConfigBuilder
        ) {
            // ObmemexEnrollmentInTsp differs from ObmemexCardEnrollment, so handleResponse does
            // not map failures sent under this opcode.
            apiParams.opcode = RequestType.ObmemexEnrollmentInTsp
            apiParams.requestBody = (
                SsnDeviceBody(
                    deviceId, flag, dataSource, ssn, ult
                )
            )
        }

        private fun buildEnrollAppInCBPSParams(
            enrolmentMessage: ByteArray,
            flag: Boolean,
            dataSource: ObmemexRemoteDataSourceDefault,
            ssn: String,
            pin: String,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexAppEnrollment
            // SsnPinBody gets its arguments by position: the message, flag, data source, then this
            // builder's ssn and pin parameters.
            apiParams.requestBody = (
                SsnPinBody(
                    enrolmentMessage, flag, dataSource, ssn, pin
                )
            )
        }

        private fun buildSendCardActivationCodeParams(
            content: ByteArray,
            flag: Boolean,
            pan: String,
            panInfo: String,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexSendCardActivationCode
            apiParams.requestBody = (
                ActivationPanBody(
                    content = content, includeFields = flag, activationMethod = pan, panUniqueReference = panInfo
                )
            )
        }

        private fun buildReplenishKeysParams(
            content: ByteArray,
            flag: Boolean,
            tarl: String,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexReplenishment
            // tarl becomes tokenReference, and no data source is included in this body.
            apiParams.requestBody = (
                TokenReferenceBody(
                    content = content, includeFields = flag, tokenReference = tarl
                )
            )
        }

        private fun buildDoQrPaymentParams(
            content: ByteArray,
            flag: Boolean,
            dataSource: ObmemexRemoteDataSourceDefault,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexQrPayment
            // ContentPaidInfoBody receives content, flag and the data source by position.
            apiParams.requestBody = (
                ContentPaidInfoBody(
                    content, flag, dataSource
                )
            )
        }

        private fun buildChangePinParams(
            content: ByteArray,
            flag: Boolean,
            dataSource: ObmemexRemoteDataSourceDefault,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexChangePin
            // ContentPaidBody receives content, flag and the data source by position.
            apiParams.requestBody = (
                ContentPaidBody(
                    content, flag, dataSource
                )
            )
        }

        private fun buildDeliverCardActivationCodeParams(
            content: ByteArray,
            flag: Boolean,
            pin: String,
            info: String,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexDeliverCardActivationCode
            apiParams.requestBody = (
                ActivationCodeBody(
                    content = content, includeFields = flag, activationMethod = pin, activationCode = info
                )
            )
        }

        private fun buildInquiryScanIdParams(
            scanId: String,
            apiParams: ApiRequestConfigBuilder
        ) {
            apiParams.opcode = RequestType.ObmemexInquiryScanId
            apiParams.requestBody = (IdBody(id = scanId))
        }

        private fun buildGetKycInfoParams(apiParams: ApiRequestConfigBuilder) {
            // Like the start-info builder, this sets only the opcode and no body.
            apiParams.opcode = RequestType.ObmemexGetKycInfo
        }
    }
}
