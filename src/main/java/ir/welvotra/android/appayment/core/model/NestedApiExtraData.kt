/*
 * Builds request JSON from the base fields and orgop, then merges in the keys of the optional
 * wrapped payload.
 */
package ir.welvotra.android.appayment.core.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

open class NestedApiExtraData(
    val originalOpcode: Int,
    val wrapped: ApiExtraData?
) : ApiExtraData() {


    override fun toJson(): JSONObject {
        val json = super.toJson()

        json.put("orgop", originalOpcode)
        // Wrapped keys are put last, so a key named orgop or matching a base key overwrites the
        // earlier value.
        wrapped?.toJson()?.also { json2 ->
            for(key in json2.keys()) {
                json.put(key, json2[key])
            }

        }

        return json
    }
}
