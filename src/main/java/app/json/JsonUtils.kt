/*
 * Wraps an existing JSONObject as a JsonSource whose toJson returns that same object.
 */
package app.json

import org.json.JSONObject

fun JSONObject.wrapJson(): JsonSource {
    return object : JsonSource {
        override fun toJson(): JSONObject {
            return this@wrapJson
        }
    }
}
