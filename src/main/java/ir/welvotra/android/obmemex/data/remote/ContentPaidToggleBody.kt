/*
 * Writes the content as Base64 under requestContent and includes paid from the data source only
 * when includePaid is true.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class ContentPaidToggleBody(
    private val content: ByteArray,
    private val includePaid: Boolean,
    private val dataSource: ObmemexRemoteDataSourceDefault
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includePaid) {
            // The data source is asked for obmemexPaid each time the JSON is built.
            put("paid", dataSource.obmemexPaid)
        }
    }
}
