/*
 * Wraps one card id string as a JSON object whose only field is cardId.
 */
package ir.welvotra.android.obmemex.data.remote

import app.json.JsonSource
import org.json.JSONObject

class CardIdBody(
    private val cardId: String
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("cardId", cardId)
    }
}
