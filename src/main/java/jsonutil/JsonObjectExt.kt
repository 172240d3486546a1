package jsonutil

import com.google.gson.JsonObject

/**
 * The value under [key] as a string; an absent or JSON-null value gives [default] as a string.
 */
fun JsonObject.getStringOrDefault(key: String, default: Any): String {
    val element = get(key)
    return if (element == null || element.isJsonNull) default.toString() else element.asString
}
