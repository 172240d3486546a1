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
