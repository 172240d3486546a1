/*
 * Serializes to the fallback's JSON, or to an empty JSON object when no fallback is set.
 */
package app.error

import app.json.JsonSource
import org.json.JSONObject

data class FailoverJsonSource(
    var fallback: JsonSource? = null,
    internal val onFailStrategies: ArrayList<EventListener> = kotlin.collections.ArrayList()
) : JsonSource {

    override fun toJson() = fallback?.toJson() ?: JSONObject()
}
