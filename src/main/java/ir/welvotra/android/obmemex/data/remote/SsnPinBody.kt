/*
 * Encodes the content as Base64 under requestContent and, when includePaid is set, adds paid from
 * the data source plus ssn and pin.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class SsnPinBody(
    private val content: ByteArray,
    private val includePaid: Boolean,
    private val dataSource: ObmemexRemoteDataSourceDefault,
    private val ssn: String,
    private val pin: String
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includePaid) {
            // ssn and pin follow the same includePaid switch as paid; with the flag false only
            // requestContent is serialized.
            put("paid", dataSource.obmemexPaid)
            put("ssn", ssn)
            put("pin", pin)
        }
    }
}
