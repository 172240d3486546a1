/*
 * Wraps one id string as a JSON object whose only field is id.
 */
package ir.welvotra.android.obmemex.data.remote

import app.json.JsonSource
import org.json.JSONObject

class IdBody(
    private val id: String
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("id", id)
    }
}
