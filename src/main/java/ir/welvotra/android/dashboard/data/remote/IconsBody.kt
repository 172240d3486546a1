/*
 * Wraps the favorite icon ID array as the JSON body of the SetFavoriteIcons request built by
 * buildIconsParams.
 */
package ir.welvotra.android.dashboard.data.remote

import app.json.JsonSource
import org.json.JSONArray
import org.json.JSONObject

internal class IconsBody(private val icons: JSONArray) : JsonSource {
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("icons", icons)
        return jsonObject
    }
}
