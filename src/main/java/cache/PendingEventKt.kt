/*
 * Builds pending-event entities for storage, converts arbitrary Kotlin values into org.json trees,
 * and maps stored entities back into domain events. Raw entities keep the caller's string as it
 * is. Data entities carry a type id and a map serialized with Json.toJson, which toPendingEvent
 * later reads back with Json.parseMap. Expiry compares expireAt against the wall clock in
 * milliseconds.
 */
package cache

import ir.welvotra.android.core.event.data.local.entity.PendingEventEntity
import ir.welvotra.android.core.event.domain.model.PendingDataEvent
import ir.welvotra.android.core.event.domain.model.PendingEvent
import ir.welvotra.android.core.event.domain.model.PendingRawEvent
import ir.welvotra.android.core.json.Json
import app.lifecycle.Logger2
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

internal fun createRawEvent(
    data: String,
    expireAt: Long
): PendingEventEntity = PendingEventEntity().apply {
    // Each entity gets a fresh random UUID string, so two calls with identical data still produce
    // distinct entries.
    uniqueId = UUID.randomUUID().toString()
    typeId = null
    schedule = false
    // The raw flag is checked before typeId when reading back, so this null typeId does not cause
    // the entity to be dropped.
    raw = true
    this.expireAt = expireAt
    this.data = data
}

internal fun createDataEvent(
    typeId: String,
    data: Map<*, *>,
    expireAt: Long
): PendingEventEntity = PendingEventEntity().apply {
    uniqueId = UUID.randomUUID().toString()
    this.typeId = typeId
    schedule = false
    raw = false
    this.expireAt = expireAt
    this.data = Json.toJson(data)
}

/**
 * An event whose expireAt equals the current millisecond is not yet expired; only strictly earlier
 * times count.
 */
internal inline val PendingEvent.isExpired: Boolean
    get() = expireAt < System.currentTimeMillis()

internal fun Map<String, *>.toJsonObject(): JSONObject {
    val obj = JSONObject()
    forEach { (k, v) ->
        obj.put(k, toJsonValue(v))
    }
    return obj
}

internal fun toJsonValue(value: Any?): Any {
    // Null becomes JSONObject.NULL because org.json's put with a null value removes the key
    // instead of storing it.
    if (value == null) return JSONObject.NULL
    return when (value) {
        // JSON-native types
        is JSONObject, is JSONArray, is String -> value
        is Boolean, is Int, is Long, is Float, is Double -> value
        is Char -> value.toString()
        is Short -> value.toInt()
        is Byte -> value.toInt()
        // Any remaining numeric subtypes
        is Number -> value
        // Enums
        is Enum<*> -> value.name
        // Map-like
        is Map<*, *> -> {
            val obj = JSONObject()
            // Null keys are skipped, and other keys are turned into strings, so key 1 becomes "1".
            value.forEach { (k, v) ->
                if (k != null) obj.put(k.toString(), toJsonValue(v))
            }
            obj
        }
        // Collections and arrays
        is Collection<*> -> {
            val arr = JSONArray()
            value.forEach { arr.put(toJsonValue(it)) }
            arr
        }
        is Array<*> -> {
            val arr = JSONArray()
            value.forEach { arr.put(toJsonValue(it)) }
            arr
        }
        is IntArray -> JSONArray(value.toList())
        is LongArray -> JSONArray(value.toList())
        is DoubleArray -> JSONArray(value.toList())
        is FloatArray -> JSONArray(value.toList())
        is BooleanArray -> JSONArray(value.toList())
        is ShortArray -> JSONArray(value.toList())
        is ByteArray -> JSONArray(value.toList())
        is CharArray -> JSONArray(value.map { it.toString() })
        // Fallback
        else -> value.toString()
    }
}

internal fun PendingEventEntity.toPendingEvent(): PendingEvent? {
    return try {
        if (raw) {
            PendingRawEvent(id, uniqueId, expireAt, schedule, data)
        } else {
            // A non-raw entity without a typeId yields null rather than an event.
            val typeId = typeId ?: return null
            val data = Json.parseMap(data) as Map<String, Any>
            PendingDataEvent(id, uniqueId, expireAt, schedule, typeId, data)
        }
    } catch (e: Exception) {
        Logger2.logException(e)
        null
    }
}
