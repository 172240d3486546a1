/*
 * Turns a Location into the JSON body of the lightweight location request that
 * buildLightLocationParams sets up.
 */
package ir.welvotra.android.dashboard.data.remote

import ir.welvotra.android.core.gps.domain.model.Location
import app.json.JsonSource
import org.json.JSONObject

internal class LocationBody(private val location: Location) : JsonSource {
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // The body holds only the coordinates, under the short keys la for latitude and lo for
        // longitude.
        jsonObject.put("la", location.latitude)
        jsonObject.put("lo", location.longitude)
        return jsonObject
    }
}
