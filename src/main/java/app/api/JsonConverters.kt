package app.api

import ir.welvotra.android.core.json.Json
import kotlin.reflect.KClass
import org.json.JSONObject

/**
 * A null receiver yields null; otherwise the object is re-serialised and parsed into clazz.
 */
internal fun JSONObject?.fromJson(clazz: Class<*>): Any? {
    return if (this == null) {
        null
    } else {
        Json.fromJsonType(toString(), clazz)
    }
}

internal fun JSONObject?.fromJsonKClass(clazz: KClass<*>): Any? {
    return if (this == null) {
        null
    } else {
        Json.fromJsonType(toString(), clazz.java)
    }
}

/**
 * Entry point the callers name: parses a JSONObject into the given class, or null for a null
 * object.
 */
object JsonConverters {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> fromJson(json: JSONObject?, clazz: Class<T>): T? = json.fromJson(clazz) as T?

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> fromJsonKClass(json: JSONObject?, clazz: KClass<T>): T? = json.fromJsonKClass(clazz) as T?
}
