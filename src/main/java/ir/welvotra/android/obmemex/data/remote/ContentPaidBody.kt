/*
 * Serializes the content as single-line Base64 under requestContent and, when includePaid is true,
 * adds the paid value taken from the data source.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class ContentPaidBody(
    private val content: ByteArray,
    private val includePaid: Boolean,
    private val dataSource: ObmemexRemoteDataSourceDefault
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includePaid) {
            // obmemexPaid is read when toJson runs, not when the body is built, so the latest
            // value is sent.
            put("paid", dataSource.obmemexPaid)
        }
    }
}
