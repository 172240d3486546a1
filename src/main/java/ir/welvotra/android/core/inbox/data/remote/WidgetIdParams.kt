/*
 * Turns the widget id into a JSON object with one widget_id field.
 */
package ir.welvotra.android.core.inbox.data.remote

import app.json.JsonSource
import org.json.JSONObject

class WidgetIdParams(private val widgetId: String) : JsonSource {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("widget_id", widgetId)
        }
    }
}
