/*
 * Wraps one flag as the newPaidNeeded field, written as a JSON boolean rather than text.
 */
package ir.welvotra.android.obmemex.data.remote

import app.json.JsonSource
import org.json.JSONObject

class NewPaidNeededBody(
    private val newPaidNeeded: Boolean
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("newPaidNeeded", newPaidNeeded)
    }
}
