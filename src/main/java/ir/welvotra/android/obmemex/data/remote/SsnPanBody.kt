/*
 * Encodes the content as Base64 under requestContent and, when includePaid is set, adds paid from
 * the data source plus ssn and pan.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class SsnPanBody(
    private val content: ByteArray,
    private val includePaid: Boolean,
    private val dataSource: ObmemexRemoteDataSourceDefault,
    private val ssn: String,
    private val pan: String
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includePaid) {
            // All three extra fields depend on includePaid, so ssn and pan are dropped whenever
            // paid is left out.
            put("paid", dataSource.obmemexPaid)
            put("ssn", ssn)
            put("pan", pan)
        }
    }
}
