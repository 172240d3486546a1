package app.syncdata

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads a sync payload the server pushes as a JSON object; null when the text is not one.
 */
object SyncDataParser {

    @JvmStatic
    fun parse(text: String): JSONObject? =
        try {
            JSONObject(text)
        } catch (e: JSONException) {
            null
        }
}
