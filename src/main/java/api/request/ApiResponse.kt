/*
 * Holds one parsed server reply and implements ApiResult. The companion's parse reads a JSON
 * string with short keys into the typed fields, turning missing, zero and negative numbers and
 * missing or empty strings into null. ExtendedApiResponse reuses parse for its shared fields.
 */
package api.request

import org.json.JSONObject

open class ApiResponse(
    val status: Int,
    val transactionId: Long?,
    val operatorId: Int?,
    val subCode: Int?,
    val description: String?,
    val summary: String?,
    val adMessage: String?,
    val pollInterval: Int?,
    val errorDetails: Array<String>?,
    val errorJson: JSONObject?,
    val failureJson: JSONObject?,
    val headerData: SignedResponseHeader?,
) : ApiResult {
    companion object {
        /**
         * Parses a JSON response string into an [ApiResponse].
         * Non-positive numbers and empty strings are treated as absent.
         */
        fun parse(jsonString: String): ApiResponse {
            val json = JSONObject(jsonString)

            // getInt throws a JSONException when "st" is missing or not numeric, so the status is
            // the only required key.
            val status = json.getInt("st")
            // optLong gives 0 for a missing key, so the filter maps missing, 0 and negative values
            // alike to null; for example "tr": -5 gives null.
            val transactionId = json.optLong("tr").takeIf { it > 0 }
            val operatorId = json.optInt("op").takeIf { it > 0 }
            val subCode = json.optInt("sc").takeIf { it > 0 }
            // optString gives an empty string for a missing key, so empty and missing both end up
            // null.
            val description = json.optString("ds").takeIf { it.isNotEmpty() }
            val summary = json.optString("sm").takeIf { it.isNotEmpty() }
            val adMessage = json.optString("ad").takeIf { it.isNotEmpty() }

            val pollInterval = json.optInt("pi").takeIf { it > 0 }

            // A missing or non-array "ed" gives null; otherwise the elements are copied in order
            // into a fresh array.
            val errorDetails = json.optJSONArray("ed")?.let { arr ->
                Array(arr.length()) { arr.getString(it) }
            }
            val errorJson = json.optJSONObject("ej")
            val failureJson = json.optJSONObject("fj")

            val headerData = SignedResponseHeader.fromJson(json.optJSONObject("hd"))

            return ApiResponse(
                status = status,
                transactionId = transactionId,
                operatorId = operatorId,
                subCode = subCode,
                description = description,
                summary = summary,
                adMessage = adMessage,
                pollInterval = pollInterval,
                errorDetails = errorDetails,
                errorJson = errorJson,
                failureJson = failureJson,
                headerData = headerData,
            )
        }
    }
}
