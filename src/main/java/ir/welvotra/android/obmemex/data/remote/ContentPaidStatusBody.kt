/*
 * Turns the content into one-line Base64 under requestContent and, if includePaid is true, also
 * writes paid from the data source.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class ContentPaidStatusBody(
    private val content: ByteArray,
    private val includePaid: Boolean,
    private val dataSource: ObmemexRemoteDataSourceDefault
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includePaid) {
            // With includePaid false the data source is never read and the body holds
            // requestContent alone.
            put("paid", dataSource.obmemexPaid)
        }
    }
}
