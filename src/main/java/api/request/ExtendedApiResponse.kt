/*
 * Extends ApiResponse with extra top-level fields read from the same reply. parse reads the JSON
 * text twice: once through ApiResponse.parse for the shared fields, and once here for the extra
 * keys. The base values are then copied into the superclass constructor.
 */
package api.request

import org.json.JSONObject

/**
 * An [ApiResponse] with additional top-level fields.
 */
class ExtendedApiResponse(
    apiResponse: ApiResponse,
    val reasonName: String?,
    val countryCode: String?,
    val tableName: String?,
    val amount: Long?,
    val authStatus: String?,
    val attemptFailure: String?,
    val attemptNumber: String?,
    val waitingAmount: Long?,
) : ApiResponse(
    status = apiResponse.status,
    transactionId = apiResponse.transactionId,
    operatorId = apiResponse.operatorId,
    subCode = apiResponse.subCode,
    description = apiResponse.description,
    summary = apiResponse.summary,
    adMessage = apiResponse.adMessage,
    pollInterval = apiResponse.pollInterval,
    errorDetails = apiResponse.errorDetails,
    errorJson = apiResponse.errorJson,
    failureJson = apiResponse.failureJson,
    headerData = apiResponse.headerData,
) {
    companion object {
        fun parse(jsonString: String): ExtendedApiResponse {
            // Malformed text throws here, before ApiResponse.parse gets to run.
            val json = JSONObject(jsonString)
            val apiResponse = ApiResponse.parse(jsonString)

            // Strings follow the empty-means-null rule, but the amounts use a -1 fallback, so zero
            // is kept: "am": 0 gives 0, while a missing key or "am": -3 gives null.
            return ExtendedApiResponse(
                apiResponse = apiResponse,
                reasonName = json.optString("rn").takeIf { it.isNotEmpty() },
                countryCode = json.optString("cd").takeIf { it.isNotEmpty() },
                tableName = json.optString("tb").takeIf { it.isNotEmpty() },
                amount = json.optLong("am", -1L).takeIf { it > -1L },
                authStatus = json.optString("as").takeIf { it.isNotEmpty() },
                attemptFailure = json.optString("attfa").takeIf { it.isNotEmpty() },
                attemptNumber = json.optString("atten").takeIf { it.isNotEmpty() },
                waitingAmount = json.optLong("wam", -1L).takeIf { it > -1L },
            )
        }
    }
}
