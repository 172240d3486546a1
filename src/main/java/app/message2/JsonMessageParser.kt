/*
 * Turns a JSON text into nested HashMaps: the top-level "typ" string is copied, the optional "id",
 * "ex" and "data" fields are merged into one "data" map, and "mb" becomes its own map when
 * present. canSend only checks that the text parses as an object carrying "typ". send does the
 * conversion and returns null after logging any parse or type error. putJsonEntries copies one
 * level of entries and turns nested objects into their JSON text.
 */
package app.message2

import ir.welvotra.android.core.message.domain.model.MessageFormat
import java.util.HashMap
import app.lifecycle.Logger2
import messaging.FormattedMessageSender
import org.json.JSONObject

/**
 * Parses raw JSON messages in the format: {"typ":...,"id":...,"ex":...,"data":{...},"mb":{...}}
 * Converts to internal map format: {"typ":...,"data":{...},"mb":{...}}
 */
class JsonMessageParser : FormattedMessageSender {

    override fun getFormat(): MessageFormat = MessageFormat.JSON

    override suspend fun send(message: String): Any? {
        try {
            val json = JSONObject(message.trim())
            val result = HashMap<String, Any>()
            
            // getString throws when "typ" is missing, so the catch below logs it and send returns
            // null.
            result["typ"] = json.getString("typ")
            
            val dataMap = HashMap<String, Any>()
            
            if (json.has("id")) {
                dataMap["id"] = json.getString("id")
            }
            if (json.has("ex")) {
                // getLong throws unless "ex" holds a number or numeric text, which also ends in
                // null.
                dataMap["ex"] = json.getLong("ex")
            }
            if (json.has("data")) {
                // Entries from "data" are written after "id" and "ex", so a same-named key inside
                // "data" wins; for example, {"id":"a","data":{"id":"b"}} yields id "b".
                putJsonEntries(json.getJSONObject("data"), dataMap)
            }
            
            // "data" is always set, and is an empty map when none of "id", "ex" or "data" exist.
            result["data"] = dataMap
            
            if (json.has("mb")) {
                val mbMap = HashMap<String, Any>()
                putJsonEntries(json.getJSONObject("mb"), mbMap)
                result["mb"] = mbMap
            }
            
            return result
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return null
    }

    override suspend fun canSend(message: String): Boolean {
        return try {
            val json = JSONObject(message.trim())
            json.has("typ")
        } catch (e: Exception) {
            false
        }
    }

    fun putJsonEntries(source: JSONObject, target: MutableMap<String, Any>) {
        for (key in source.keys()) {
            val value = source[key]
            if (value is JSONObject) {
                // Convert nested object to string
                target[key] = value.toString()
            } else {
                // Arrays and JSONObject.NULL are stored as the library objects, not converted.
                target[key] = value
            }
        }
    }
}
