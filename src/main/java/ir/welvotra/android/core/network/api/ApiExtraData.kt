/*
 * An open base class that holds an optional hsd string, which Gson can serialize and which can
 * also be turned into an org.json JSONObject.
 */
package ir.welvotra.android.core.network.api

import ir.welvotra.android.core.json.GsonSerialization
import app.json.JsonSource
import org.json.JSONObject

open class ApiExtraData : GsonSerialization, JsonSource {
    var hsd: String? = null

    override fun toJson(): JSONObject {
        val json = JSONObject()
        // The key is added only when hsd is non-null, so a null hsd yields an empty object.
        hsd?.let {
            json.put("hsd", it)
        }
        return json
    }
}
