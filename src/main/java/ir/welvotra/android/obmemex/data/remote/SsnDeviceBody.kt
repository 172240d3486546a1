/*
 * Builds a JSON body with Base64 content, and only when includePaid is true adds paid from the
 * data source together with ssn and deviceName.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class SsnDeviceBody(
    private val content: ByteArray,
    private val includePaid: Boolean,
    private val dataSource: ObmemexRemoteDataSourceDefault,
    private val ssn: String,
    private val deviceName: String
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includePaid) {
            // paid, ssn and deviceName travel as a group; with includePaid false none of them is
            // sent, even though ssn and deviceName are always passed in.
            put("paid", dataSource.obmemexPaid)
            put("ssn", ssn)
            put("deviceName", deviceName)
        }
    }
}
