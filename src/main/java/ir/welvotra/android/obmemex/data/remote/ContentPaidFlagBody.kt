/*
 * Produces requestContent as single-line Base64 of the content, plus a paid field from the shared
 * data source only if includePaid is set.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class ContentPaidFlagBody(
    private val content: ByteArray,
    private val includePaid: Boolean,
    private val dataSource: ObmemexRemoteDataSourceDefault
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includePaid) {
            // The paid value is fetched from dataSource on each toJson call rather than stored at
            // construction.
            put("paid", dataSource.obmemexPaid)
        }
    }
}
