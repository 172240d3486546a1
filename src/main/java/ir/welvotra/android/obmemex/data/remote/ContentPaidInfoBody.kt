/*
 * Encodes the content to Base64 under requestContent and appends paid, read from the data source,
 * only when includePaid holds.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class ContentPaidInfoBody(
    private val content: ByteArray,
    private val includePaid: Boolean,
    private val dataSource: ObmemexRemoteDataSourceDefault
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includePaid) {
            // obmemexPaid is read at serialization time, so two toJson calls may send different
            // values.
            put("paid", dataSource.obmemexPaid)
        }
    }
}
