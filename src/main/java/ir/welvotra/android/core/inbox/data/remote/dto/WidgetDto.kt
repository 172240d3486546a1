/*
 * Holds the widget strings read from a response's data array. parse copies each array entry as its
 * text, and on a read error it logs to both loggers and returns null.
 */
package ir.welvotra.android.core.inbox.data.remote.dto

import ir.welvotra.android.core.json.GsonSerialization
import app.lifecycle.Logger2
import app.logging.AppLogger
import org.json.JSONObject

data class WidgetDto(
    val widgets: List<String>
) : GsonSerialization {

    companion object {
        // Returns null when there is no "data" array or it cannot be read.
        fun parse(obj: JSONObject?) : WidgetDto? {
            obj ?: return null
            return try {
                // A data value that is not an array makes getJSONArray throw, which the catch
                // handles; an empty array still yields a WidgetDto with an empty list.
                val data = if (obj.has("data")) obj.getJSONArray("data") else null
                data ?: return null
                return WidgetDto(
                    data.let { array ->
                        mutableListOf<String>().apply {
                            for (i in 0 until array.length()) {
                                // Entries become their JSON text: ["a", {"k":1}] gives a and
                                // {"k":1}, and a JSON null entry gives the text null.
                                val item = array.get(i)?.toString()
                                item?.let {
                                    add(it)
                                }
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                Logger2.logException(e)
                AppLogger.logException(e)
                null
            }
        }
    }
}
