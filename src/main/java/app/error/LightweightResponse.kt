/*
 * Reads a response JSON string keyed by short names into an immutable response value, turning
 * absent or empty optional fields into null where it can.
 */
package app.error

import org.json.JSONObject

data class LightweightResponse(
    val status: Int,
    private val opCode: Int?,
    val description: String?,
    val serverTime: String?,
    private val uniqueTranId: Long?,
    val jsonExtraData: JSONObject?,
    val responseTime: Long
) : LightweightResponse2 {

    companion object Parser {

        fun parse(jsonString: String, responseTime: Long?): LightweightResponse {
            return JSONObject(jsonString).run {
                // getInt throws when the status key is missing or not numeric, so parsing fails on
                // such input.
                val status = getInt("st")

                var opCode: Int? = optInt("op")
                // optInt yields 0 for an absent key, so a missing, zero or negative code all
                // become null.
                if (opCode!! <= 0) {
                    opCode = null
                }

                val description = optString("ds")
                val serverTime = optString("sm")
                // An absent transaction id comes back as 0, not null.
                val uniqueTranId = optLong("tr")

                val jsonExtraData = optJSONObject("ej")

                return LightweightResponse(
                    status,
                    opCode,
                    if (description.isEmpty()) null else description,
                    if (serverTime.isEmpty()) null else serverTime,
                    uniqueTranId, jsonExtraData, responseTime ?: 0L)
            }

        }
    }
}
